package com.pelrirex.ultraman.api.management.convertor.exception;

/**
 * Thrown when a rule can't be converted; carries an error code beside the message.
 */
public class ConvertorException extends RuntimeException {

    /**
     * The code given when none is passed.
     */
    private static final int DEFAULT_CODE = -1;

    private final int code;

    public ConvertorException(String message) {
        this(DEFAULT_CODE, message);
    }

    public ConvertorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
