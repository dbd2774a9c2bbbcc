package app.model2;

import app.model.ResponseBase;

/**
 * Answer of the picture recognition (getRecognizeInfo): the ID number read from an ID card photo,
 * or the card number from a bank card photo.
 */
public class RecognizeResponse extends ResponseBase {
    private String idNumber;
    private String cardNumber;
    private String name;

    public String getIdNumber() {
        return idNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }
}
