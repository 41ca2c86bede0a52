package app.sync;

/**
 * 例外とのマッピングを行う
 */
public interface ExceptionMapper {

    /**
     * 例外の変換
     * @param e 例外
     * @return 変換される例外
     */
    Throwable mapException(final Exception e);
}
