/*
 * Turns the previewed image into Java source for a Canvas subclass that draws its pixels with
 * drawRGB, and writes that source to a file on drive E:. The constructor copies the image's ARGB
 * pixels, derives the class name from the chosen file and swaps the preview form for a progress
 * gauge. It then starts this writer thread alongside a ProgressUpdater thread. Both threads use
 * index, which advances once per written pixel, through showProgress.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;

public final class PngExporter implements Runnable, CommandListener {

private String hexValue;
private String className;
private String sourceText;
private String sourceTail;
private String separator=", ";
private int imageWidth = 0;
private int imageHeight = 0;
int progress=0;
int index;
int pixels[];
boolean running;
private Thread thread = new Thread(this);
private Command exitCommand = new Command("Выйти", Command.EXIT, 0);
static PngExporter instance; 
Gauge progressGauge;

public PngExporter() {
this.index=0;
this.running=true;
instance = this;
this.imageWidth = MainMenu.instance.previewImage.getWidth();
this.imageHeight = MainMenu.instance.previewImage.getHeight();
this.pixels = new int[imageWidth*imageHeight];
MainMenu.instance.previewImage.getRGB(pixels,0,imageWidth,0,0,imageWidth,imageHeight);
// Cutting four characters removes the ".png" or ".PNG" extension, so "Logo.png" gives Logo; this
// becomes both the class name and the file name, so it must be a valid Java identifier.
this.className = FileBrowser.instance.selectedName.substring(0, FileBrowser.instance.selectedName.length()-4);
PreviewScreen.screen.form.deleteAll();
this.progressGauge = new Gauge("Записано:",false,100,this.progress);
PreviewScreen.screen.form.append(this.progressGauge);
Midlet.midlet.display.setCurrent(PreviewScreen.screen.form);
new ProgressUpdater();

// The gauge is built before either thread starts because showProgress updates it.
thread.start();
ProgressUpdater.instance.thread.start();
}

public final void run() {
sourceText="import javax.microedition.lcdui.*;\n"
+"\n"
+"public class "+this.className+" extends Canvas {\n"
+"\n"
+"//Координаты расположения изображения:Х, У, Ширина изобр., Высота изобр.\n"
+"int x="+PreviewScreen.screen.xField.getString()+", y="+PreviewScreen.screen.yField.getString()+", width="+this.imageWidth+", height="+this.imageHeight+";\n"
+"//Показывать или нет альфа канал.\n"
+"boolean Alpha = true;\n"
+"static "+this.className+" "+this.className.toLowerCase()+";\n"
+"\n"
+"    public "+this.className+"() {\n"
+"\n"
+"    "+this.className.toLowerCase()+" = this;\n"
+"    //Полноэкранный режим\n"
+"    setFullScreenMode(true);\n"
+"    } \n"
+"\n"
+"    public void paint(Graphics g) {\n"
+"        //Массив пикселей\n"
+"        int[] pixelArray = {";

sourceTail = "};\n"
+"        //Нарисовать изображение из масива\n"
+"        g.drawRGB(pixelArray, 0, width, x, y, width, height, Alpha);\n"
+"        repaint();\n"
+"    }\n"
+"    protected  void keyPressed(int keyCode) {}\n"
+"}";

String result = "Файл успешно сохранен.";
try{
//Подключаемся к файловой системе и создаем файл
FileConnection fileConnection = (FileConnection)Connector.open("file:///E:/"+this.className+".java");
// create throws IOException when the file already exists, which leads to the error message below.
fileConnection.create();
//Открываем поток для записи
OutputStream outputStream = fileConnection.openOutputStream();
OutputStreamWriter out8 = new OutputStreamWriter(outputStream, "UTF-8");
out8.write(sourceText, 0, sourceText.length());
// The header must be flushed here because the pixels go straight to the underlying stream,
// bypassing the writer's buffer; without the flush they could land before the header.
out8.flush();
Runtime.getRuntime().gc();
//Записываем исходный код преобразованного изображения
while (index < pixels.length){
// toHexString prints the raw bits: opaque black 0xFF000000 becomes "ff000000" and a fully
// transparent 0 becomes "0", and both are valid int literals.
this.hexValue = Integer.toHexString(pixels[index]);
// The last pixel gets no separator, so the array literal ends without a trailing comma.
if(index==pixels.length-1){
separator="";
}
outputStream.write(("0x"+this.hexValue+separator).getBytes());
Runtime.getRuntime().gc(); 
index++; }
out8.write(sourceTail, 0, sourceTail.length());
out8.flush();
//Закрываем потоки
outputStream.close();
fileConnection.close(); 
}catch (IOException e) {
e.printStackTrace();
result = "Ошибка: файл не сохранен.";
}
//ProgressUpdater меняет индикатор под той же блокировкой, пока идет запись
synchronized (this) {
this.running=false;
this.showProgress();
}
PreviewScreen.screen.form.append(result);
// The exit command appears only after writing ends, and it closes the whole MIDlet.
PreviewScreen.screen.form.addCommand(this.exitCommand);
PreviewScreen.screen.form.setCommandListener(this);
}
//Показывает на индикаторе, какая часть пикселей записана
final void showProgress() {
// This is the integer percentage of pixels written: 2500 of 10000 gives 25.
this.progress = this.index*100/this.pixels.length;
this.progressGauge.setValue(this.progress);
this.progressGauge.setLabel ("Записано: "+this.progress+"%");
}
public final void commandAction(Command command, Displayable d) {
	if(command == this.exitCommand){
	Midlet.midlet.notifyDestroyed();
	}
}
}
