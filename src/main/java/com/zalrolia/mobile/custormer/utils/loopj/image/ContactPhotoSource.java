/*
 * Loads a contact's photo from the Android contacts provider by appending the contact id to the
 * contacts content URI. A null stream, meaning the contact has no photo, an undecodable stream or
 * any exception yields null, which ViewBitmapHandler turns into the placeholder or leaves the
 * current image.
 */
package com.zalrolia.mobile.custormer.utils.loopj.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.InputStream;

public class ContactPhotoSource implements BitmapSource {
    private long contactId;

    public ContactPhotoSource(long contactId) {
        this.contactId = contactId;
    }

    public Bitmap loadBitmap(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap = null;
        try {
            InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
            if (photoStream != null) {
                bitmap = BitmapFactory.decodeStream(photoStream);
                photoStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
