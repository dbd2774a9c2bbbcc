// Stand-in for czxing's CodeResult (not served by the registry), written for this app: a decoded code's text.
package me.devilsen.czxing.code;

public class CodeResult {
    private final String text;
    private final BarcodeFormat format;

    public CodeResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getFormat() {
        return format;
    }
}
