/*
 * Creating one shows the message as a long toast; requires ArrowPay.instance to be set.
 */
package app.main.core.util;

import android.widget.Toast;

import com.welvaria.denis.ArrowPay;

public class ErrorMessage {
    public ErrorMessage(String message) {
        Toast.makeText(ArrowPay.instance, message, Toast.LENGTH_LONG).show();
    }
}
