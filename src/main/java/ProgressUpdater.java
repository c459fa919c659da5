//Класс обновления индикатора записи файла
public final class ProgressUpdater implements Runnable {

static ProgressUpdater instance;
Thread thread = new Thread(this);

public ProgressUpdater() {
instance = this;
}

public final void run() {
PngExporter exporter = PngExporter.instance;
while (exporter.running) {
//После окончания записи индикатор в последний раз обновил PngExporter, его не трогаем
synchronized (exporter) {
if (exporter.running) {
exporter.showProgress();
}
}
try {
Thread.sleep(100);
} catch (InterruptedException e) {
}
}
}
}
