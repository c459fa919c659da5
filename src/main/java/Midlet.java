import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Класс мидлета, его запускает телефон
public final class Midlet extends MIDlet {

public static Midlet midlet;
Display display;

public final void startApp() {
//Меню создается только при первом запуске
if (midlet == null) {
midlet = this;
this.display = Display.getDisplay(this);
new MainMenu();
}
}

public final void pauseApp() {
}

public final void destroyApp(boolean unconditional) {
}
}
