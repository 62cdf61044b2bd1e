package la.dahuo.app.android.xiaojia.beikaxinyong;

/**
 * The same error callback as ApiErrorHandler, under the name some presenters use.
 */
public class ErrorHandler extends ApiErrorHandler {
}
