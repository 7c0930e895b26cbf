/*
 * Every hook is an empty default, so a subclass overrides only the steps it needs.
 * HttpHelper.execute calls them in the stated order.
 */
package customview;

/**
 * What a request reports: onStart before it is sent, then on the main thread onSuccess with the
 * body or onError with the message, then onFinish.
 */
public abstract class BaseHttpCallback {

    public void onStart() {
    }

    public void onError(String msg) {
    }

    public void onSuccess(String result) {
    }

    public void onFinish() {
    }
}
