package az.openweatherapi.model;

/**
 * A successful answer; body() is never null.
 */
public class OWResponse<T> {

    private final T body;

    public OWResponse(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
