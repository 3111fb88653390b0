/*
 * Retrofit converter factory that inspects each response before typing it. Request bodies are
 * handed to the stock Gson factory built on the same Gson. A response body is read in full, parsed
 * once into a tree, passed to each checker in list order, and only then turned into the target
 * type. A checker's exception leaves convert, so the Retrofit call fails with it instead of
 * emitting a value.
 */
package com.tapsdk.antiaddiction.skynet.retrofit2.adapter.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tapsdk.antiaddiction.skynet.NetServerErrorChecker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that lets the checkers see each answer before it is read into its type.
 */
public class GsonConverterFactory extends Converter.Factory {
    private final List<NetServerErrorChecker> checkers;
    private final Gson gson = new Gson();
    /**
     * The stock factory shares this Gson, so requests and responses use the same mapping rules.
     */
    private final retrofit2.converter.gson.GsonConverterFactory delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson);

    private GsonConverterFactory(List<NetServerErrorChecker> checkers) {
        this.checkers = checkers;
    }

    public static GsonConverterFactory create(List<NetServerErrorChecker> checkers) {
        return new GsonConverterFactory(checkers);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    // string() reads the whole body into memory, which lets it be both checked and
                    // converted.
                    String text = value.string();
                    // An empty body skips parsing; the checker shown returns at once for null, and
                    // convert then yields null.
                    JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
                    for (NetServerErrorChecker checker : checkers) {
                        // The converter has no access to the HTTP status, so each checker gets
                        // 200; with NetServerErrorChecker, a failure body without "code" therefore
                        // reports code 200.
                        checker.check(200, element);
                    }
                    // Converts the already parsed tree, so the text is parsed only once.
                    return element == null ? null : gson.fromJson(element, type);
                } finally {
                    // Closes the body even when a checker throws or parsing fails.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
