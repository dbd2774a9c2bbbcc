package adapter;

import java.util.List;

/**
 * Shows the bank card pictures of a sent application, by their addresses on the server.
 */
public class BankCardAdapter extends ImageAdapter {
    public BankCardAdapter(List<String> bankCards) {
        super(bankCards);
    }
}
