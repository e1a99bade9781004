package protocol;

/** Told when the user closes the agreement dialog with its close button. */
public interface ICloseDlgListener {
    void onCloseDlg();
}
