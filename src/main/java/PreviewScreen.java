/*
 * Shows the picture chosen in the file browser, taken from MainMenu.instance.previewImage, on a
 * form with numeric X and Y fields of up to five digits that start at 0. The constructor stores
 * itself in the static field and makes the form current, so previewImage must be set first.
 * commandAction either starts a PngExporter, which goes on using this form, or returns to the file
 * browser.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

//Класс просмотра изображения и ввода координат
public final class PreviewScreen implements CommandListener {

/**
 * Points at the most recent preview; the tests reach the form and fields through it.
 */
static PreviewScreen screen;
Form form;
TextField xField;
TextField yField;
private Command convertCommand;
private Command backCommand;

public PreviewScreen() {
screen = this;
this.form = new Form("Введите значения");
//Показываем выбранное изображение
this.form.append(MainMenu.instance.previewImage);
//Координаты, где Canvas нарисует изображение
this.xField = new TextField("X", "0", 5, TextField.NUMERIC);
this.yField = new TextField("Y", "0", 5, TextField.NUMERIC);
this.form.append(this.xField);
this.form.append(this.yField);
this.convertCommand = new Command("Сохранить", Command.OK, 0);
this.backCommand = new Command("Назад", Command.BACK, 0);
this.form.addCommand(this.convertCommand);
this.form.addCommand(this.backCommand);
this.form.setCommandListener(this);
Midlet.midlet.display.setCurrent(this.form);
}

public final void commandAction(Command command, Displayable d) {
//Запуск конвертации, форму дальше использует PngExporter
if(command == this.convertCommand){
// With both commands gone, the save cannot be pressed a second time and the user cannot leave
// while the export runs.
this.form.removeCommand(this.convertCommand);
this.form.removeCommand(this.backCommand);
new PngExporter();
}
//Возврат к файловому браузеру
if(command == this.backCommand){
FileBrowser.instance.open();
}
}
}
