/*
 * Lets the user walk the device file system on a single list screen and pick a PNG image to
 * preview. loadRoots and loadDirectory fill the list, passing each name through the shared
 * currentEntry field to addEntry. currentPath holds the directory being shown, ending in a slash,
 * and atRoot marks when the list shows the file system roots. commandAction moves down into a
 * folder, moves up on Back, and for a PNG loads the file into MainMenu.instance.previewImage
 * before opening PreviewScreen.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

//Класс работы с файловой системой
public final class FileBrowser implements CommandListener {
public static FileBrowser instance;
private Enumeration entries;
private FileConnection connection;
private List fileList;
String selectedName;
private String currentPath;
private String currentEntry;
private Image folderIcon;
private Image fileIcon;
private Command backCommand;
private boolean atRoot;

public FileBrowser() {
instance = this;
this.currentPath= "";
// A width of exactly 20 matches neither branch, so both icons stay null and entries are listed
// without images; a missing resource also leaves them null.
if(MainMenu.instance.iconSize>20){
//Загружаем иконки для файлового браузера
try {
folderIcon =  Image.createImage("/icons/23x23/3.png");
fileIcon =  Image.createImage("/icons/23x23/4.png");
}catch (IOException e){
}}
if(MainMenu.instance.iconSize<20){
try {
folderIcon =  Image.createImage("/icons/16x16/3.png");
fileIcon =  Image.createImage("/icons/16x16/4.png");
}catch (IOException e){
}}
	this.fileList = new List("Файловая система", List.IMPLICIT);
	this.fileList.setCommandListener(this); 
	this.backCommand=new Command("Назад",Command.BACK,0);
	fileList.addCommand(this.backCommand);
	this.open();
} 

public final void commandAction(Command command, Displayable d) {
if(command==this.backCommand){
	// A three-character path, such as a root like "E:/", is one level below the roots, so Back
	// returns to the root list.
	if(this.currentPath.length()==3){
	this.loadRoots();
	
	System.out.println(this.currentPath);
	}else{
		
	if (atRoot){
	Midlet.midlet.display.setCurrent(MainMenu.instance.menuList);
	return;
	} 
	int lastSlashPosition;
	// Searching from length-2 skips the trailing slash: for "E:/a/b/" the search starts at index
	// 5, finds the slash at 4 and keeps "E:/a/".
	if ((lastSlashPosition=this.currentPath.lastIndexOf('/', this.currentPath.length()-2))!=-1)
	this.currentPath=this.currentPath.substring(0, lastSlashPosition+1);
	this.loadDirectory();
	System.out.println(this.currentPath);
	}
    }
if(command == List.SELECT_COMMAND){
atRoot=false;
this.selectedName = fileList.getString(fileList.getSelectedIndex()); 
// Directory names end with '/', so appending keeps currentPath ending in a slash, which both the
// image URL below and the Back logic rely on.
if (this.selectedName.endsWith("/")) {
this.currentPath += this.selectedName;    
loadDirectory();
}
	if ((this.selectedName.endsWith(".png"))||(this.selectedName.endsWith(".PNG"))){
String imagePath = "file:///"+currentPath+this.selectedName;
try {
FileConnection imageConnection = (FileConnection)Connector.open(imagePath);
InputStream imageStream = imageConnection.openInputStream();
MainMenu.instance.previewImage = Image.createImage(imageStream);
imageStream.close();
imageConnection.close();
} catch (IOException ex) {
ex.printStackTrace();
//Без изображения просмотр не открываем
return;
}
Runtime.getRuntime().gc();
new PreviewScreen();
}
}
} 

public final void open() {
this.loadRoots();
Midlet.midlet.display.setCurrent(fileList);
} 

private void loadRoots() { 
this.fileList.deleteAll(); 
atRoot=true;
this.currentPath="";
this.selectedName="";
this.entries = FileSystemRegistry.listRoots();
while( this.entries.hasMoreElements()) {
this.currentEntry = (String)entries.nextElement();
this.addEntry();
} 
} 

private void loadDirectory() {
this.fileList.deleteAll();
try {
// If opening or listing fails, entries still holds the previous enumeration, which an earlier loop
// already used up, so the list stays empty.
connection = (FileConnection)Connector.open("file:///"+this.currentPath);
this.entries  = connection.list();
connection.close();
} catch (IOException ex) {
ex.printStackTrace();
}
while( this.entries.hasMoreElements()) {
this.currentEntry = (String)entries.nextElement();
this.addEntry();
} 
} 

private void addEntry() { 
// Only directories and names ending in .png or .PNG are listed; every other entry is dropped.
if (this.currentEntry.endsWith("/")) { 
this.fileList.append(this.currentEntry, folderIcon); 
} else { 
if ((this.currentEntry.endsWith(".png"))||(this.currentEntry.endsWith(".PNG"))){
this.fileList.append(this.currentEntry, fileIcon); } 
}} 
}
