package com.example.ekycsdkdemo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Helpers of the eKYC screen: messages, joining the auth fields, and the AES encoding the portal's protocol uses. */
public class Commons {

    /** Shows a short toast; safe from any thread (the page's JavaScript calls come on a bridge thread). */
    public static void showToast(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessageDialogue(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static String convertStackToString(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** Joins the values with the separator; a value not set is left empty. */
    public static String myJoin(List<String> values, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(values.get(i) == null ? "" : values.get(i));
        }
        return joined.toString();
    }

    /** AES/CBC/PKCS5 of the UTF-8 text with the key's and the IV's UTF-8 bytes (16, 24 or 32 for the key, 16 for the IV), in Base64. */
    public static String encryptionMethod(String plain, String key, String iv) {
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The reverse of {@link #encryptionMethod}. */
    public static String decryptionMethod(String cipher, String key, String iv) {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv, Base64.decode(cipher, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, String key, String iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES with this key and IV failed", e);
        }
    }
}
