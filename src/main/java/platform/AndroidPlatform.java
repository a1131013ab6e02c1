package platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.astradia.sudoku.android.AndroidLauncher;

/**
 * The game's way out to Android: opening links (privacy, terms, the store's rate page, the promoted app) and sharing
 * a result, all as intents started from the launcher.
 */
public class AndroidPlatform {

    public final Activity activity;

    public AndroidPlatform(AndroidLauncher launcher) {
        this.activity = launcher;
    }

    /** Opens a link. */
    public void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The rate button: opens the store link it passes. */
    public void openRateLink(String rateLink) {
        openUrl(rateLink);
    }

    /** The promo image: opens the promoted app's link. */
    public void openAppLink(String appLink) {
        openUrl(appLink);
    }

    /** The share button: sends "text1 time text2 level text3 link" as plain text through a chooser titled title. */
    public void shareResult(String title, String time, String text1, String text2, String level, String text3,
            String link) {
        String text = text1 + " " + time + " " + text2 + " " + level + " " + text3 + " " + link;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        start(Intent.createChooser(send, title));
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AndroidPlatform", "No app for " + intent, e);
        }
    }
}
