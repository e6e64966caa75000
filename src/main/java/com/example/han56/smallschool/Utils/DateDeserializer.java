/*
 * Gson deserializer for Date: each call takes the element's text and parses it with the fixed
 * pattern in the device's default time zone, since no zone is set on the format.
 */
package com.example.han56.smallschool.Utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 解析服务器返回的时间，格式为 yyyy-MM-dd'T'HH:mm:ss
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // SimpleDateFormat is not thread-safe, so each call makes its own.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(json.getAsString());
        } catch (ParseException e) {
            // Text that does not fit the pattern reaches Gson as a JsonParseException wrapping the
            // ParseException, which ends the whole parse instead of leaving a null date.
            throw new JsonParseException(e);
        }
    }
}
