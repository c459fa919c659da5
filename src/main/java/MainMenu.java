/*
 * Builds and shows the start-up menu and routes its three choices: opening the file browser,
 * showing an information form, or ending the MIDlet. The constructor measures the preferred list
 * icon width and stores it in iconSize, which FileBrowser later reads to pick its own icons. It
 * publishes itself through instance, so other screens can return to menuList or share
 * previewImage.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

//Класс главного меню
public final class MainMenu implements CommandListener {

private Image convertIcon;
private Image aboutIcon;
private Image exitIcon;
List menuList;
int iconSize;
private Command backCommand;
Image previewImage;
public static MainMenu instance;

public MainMenu() {

instance = this;

this.menuList = new List("Главное меню", List.IMPLICIT);
//Измерить оптимальную ширину иконки
 iconSize = Midlet.midlet.display.getBestImageWidth(Display.LIST_ELEMENT);
 if (iconSize>20){
//Загрузить иконки
try {
convertIcon =  Image.createImage("/icons/23x23/0.png");
aboutIcon =  Image.createImage("/icons/23x23/1.png");
exitIcon =  Image.createImage("/icons/23x23/2.png");
} catch (Exception e){
}}
if (iconSize<20){
try {
convertIcon =  Image.createImage("/icons/16x16/0.png");
aboutIcon =  Image.createImage("/icons/16x16/1.png");
exitIcon =  Image.createImage("/icons/16x16/2.png");
}catch (Exception e){
}}
//Добавляем пункты меню
this.menuList.append("PNG->ARGB",this.convertIcon);
this.menuList.append("О продукте",this.aboutIcon);
this.menuList.append("Выйти",this.exitIcon);
this.menuList.setCommandListener(this);
//Отображаем меню
Midlet.midlet.display.setCurrent(this.menuList);

//Кнопка возврата для меню О продукте
backCommand = new Command("Назад", Command.BACK, 0); 
// productForm already exists here because field initializers run before the constructor body.
productForm.setCommandListener(this);
} 

private Form productForm = new Form("О продукте");

public final void commandAction(Command command, Displayable d) {
//Открыт выбор изображения
if(command == List.SELECT_COMMAND && this.menuList.getSelectedIndex() == 0){
new FileBrowser();
FileBrowser.instance.open();
}
//Открыто меню О продукте
if(command == List.SELECT_COMMAND && this.menuList.getSelectedIndex() == 1){
// The form is cleared first so that repeated visits do not stack the text; adding the same back
// command again has no effect.
this.productForm.deleteAll();
this.productForm.append("PNG to RGB Converter-это программа с помощью которой можно конвертировать изображение PNG формата в JAVA класс."
+ "\n"
+ "После сохранения,даный класс можно подключить к своему приложению и отобразить на экране сконвертированное изображение."
+ "\n\n"
+ "Примечания: Имя конвертированного изображения НЕ ДОЛЖНО начинаться с цифры."
+ "\n\n"
+"Автор программы:"
+ "\n"
+"© Иван Петров"
+ "\n"
+ "\n"
+ "Связаться с автором можно через E-Mail: author@mail.example"
+ "\n"
+ "2011г.");

this.productForm.addCommand(this.backCommand);
Midlet.midlet.display.setCurrent(productForm);
Runtime.getRuntime().gc();
}
//Выход из приложения
if(command == List.SELECT_COMMAND && this.menuList.getSelectedIndex() == 2){
Midlet.midlet.notifyDestroyed();
}
//Переключится на меню
if(command == this.backCommand){
Midlet.midlet.display.setCurrent(this.menuList);
}
}
}
