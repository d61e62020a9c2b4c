// Stand-in for rx_activity_result RxActivityResult: on subscribe, a headless Fragment added to the activity starts
// the IntentSender for a result; its onActivityResult emits that Result once, completes and removes the Fragment.
package rx_activity_result;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import rx.Observable;
import rx.Subscriber;

public final class RxActivityResult {
    private RxActivityResult() {
    }

    /**
     * Needs no prior RxActivityResult.register(Application) call, unlike the library, which
     * requires that registration before on() is used.
     */
    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntentSender(IntentSender sender, Intent fillInIntent, int flagsMask,
                                                       int flagsValues, int extraFlags) {
            return Observable.create(subscriber -> {
                // The result comes back through a Fragment added to the caller's own activity,
                // whereas the library routes it through an activity of its own.
                ResultFragment<T> f = new ResultFragment<>();
                f.sender = sender;
                f.fillIn = fillInIntent;
                f.flags = new int[]{flagsMask, flagsValues, extraFlags};
                f.subscriber = subscriber;
                activity.getFragmentManager().beginTransaction().add(f, "rx_activity_result").commit();
            });
        }
    }

    public static class ResultFragment<T> extends Fragment {
        private static final int REQUEST = 7;
        IntentSender sender;
        Intent fillIn;
        int[] flags;
        Subscriber<? super Result<T>> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (subscriber == null) return;
            try {
                startIntentSenderForResult(sender, REQUEST, fillIn, flags[0], flags[1], flags[2], null);
            } catch (IntentSender.SendIntentException e) {
                remove();
                subscriber.onError(e);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST || subscriber == null) return;
            remove();
            subscriber.onNext(new Result<>(resultCode, data));
            subscriber.onCompleted();
        }

        private void remove() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
