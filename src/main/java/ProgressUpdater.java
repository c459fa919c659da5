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
//После окончания записи индикатор показывает 100%, его не трогаем
synchronized (exporter) {
if (exporter.running) {
exporter.progress = exporter.index*100/exporter.pixels.length;
exporter.progressGauge.setValue(exporter.progress);
exporter.progressGauge.setLabel("Записано: "+exporter.progress+"%");
}
}
try {
Thread.sleep(100);
} catch (InterruptedException e) {
}
}
}
}
