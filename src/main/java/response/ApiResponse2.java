package response;

/**
 * The checked result of a call: the envelope's data, once its code has been found to be 0
 * (see ErrorCheckerTransformer).
 *
 * @param <T> the data type
 */
public class ApiResponse2<T> {

    private T data;

    public ApiResponse2(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return data;
    }
}
