package co.go.ralterix.events;

/**
 * Result of a barcode scan: whether it worked and the text read.
 */
public class BarCodeScanEvent {

    private boolean success;
    private String data;

    public BarCodeScanEvent(boolean success, String data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
