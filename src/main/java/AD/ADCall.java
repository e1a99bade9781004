package AD;

/** The answer of an ad or sign-in call. */
public interface ADCall {
    void Success();

    void Failure();
}
