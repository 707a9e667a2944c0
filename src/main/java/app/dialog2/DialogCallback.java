package app.dialog2;

/** Told which button of an SDK dialog was pressed. */
public interface DialogCallback {
    void onPositive();

    void onNegative();
}
