package launcher;

import android.widget.Toast;

import com.astradia.sudoku.android.AndroidLauncher;

/** Tells the user that the purchase is unavailable (the product's details have not been loaded). */
public class PurchaseUnavailableRunnable implements Runnable {

    private final AndroidLauncher launcher;

    public PurchaseUnavailableRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Toast.makeText(launcher, "Purchase is not available right now. Please try again later.",
                Toast.LENGTH_LONG).show();
    }
}
