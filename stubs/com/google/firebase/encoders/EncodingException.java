// Stand-in for the encoders library's failure to encode a value.
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
