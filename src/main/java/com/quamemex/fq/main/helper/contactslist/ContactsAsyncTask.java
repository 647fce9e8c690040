/*
 * Loads the device's phone contacts off the main thread and hands them back sorted. doInBackground
 * reads each phone row, strips spaces and hyphens from the number, looks up that raw contact's
 * photo and picks a random background number. onPostExecute then passes the list to the
 * AsyncResponse on the main thread. getPhoto is a separate static photo lookup by contact id.
 */
package com.quamemex.fq.main.helper.contactslist;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactsAsyncTask extends AsyncTask<String, Void, ArrayList<ShareContactsBean>> {

    private Context context;
    private AsyncResponse asyncResponse;

    public ContactsAsyncTask(Context context, AsyncResponse asyncResponse) {
        this.context = context;
        this.asyncResponse = asyncResponse;
    }

    @Override
    protected ArrayList<ShareContactsBean> doInBackground(String... strings) {
        // Holds one bean per phone row, so a contact with two numbers appears twice.
        ArrayList<ShareContactsBean> contactsList = new ArrayList<>();
        // Keep this order, because the number below is read by column position 0.
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID};
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                String phoneNumber = cursor.getString(0);
                // A number written as 555 01-23 is stored as 5550123.
                phoneNumber = phoneNumber.replace(" ", "");
                phoneNumber = phoneNumber.replace("-", "");
                String shortKey = cursor.getString(1);
                String persionId = cursor.getString(2);
                String perionName = cursor.getString(cursor.
                        getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String _id = cursor.getString(cursor.
                        getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                // One extra query per contact, matched by this row's raw contact id.
                Bitmap head = getContactPhoto(context, _id);
                // Math.random() lies in [0, 1), so this value lies in [1, 8) and the cast gives 1
                // to 7; for example, 0.99 gives 7.93, which becomes 7. The adapter maps these
                // seven values to background shapes.
                int headBg = (int) (Math.random() * (7) + 1);
                contactsList.add(new ShareContactsBean(perionName, phoneNumber, head,headBg));
            }
            // If the query returns null, the loop is skipped and an empty list is sorted and
            // returned.
            cursor.close();
        }

        // The order is whatever ShareContactsBean.compareTo defines.
        Collections.sort(contactsList, new Comparator<ShareContactsBean>() {
            @Override
            public int compare(ShareContactsBean o1, ShareContactsBean o2) {
                return o1.compareTo(o2);
            }
        });
        return contactsList;
    }

    @Override
    protected void onPostExecute(ArrayList<ShareContactsBean> shareContactsBeans) {
        // Runs on the main thread; asyncResponse must be non-null.
        asyncResponse.onGetContactsSuccess(shareContactsBeans);
        super.onPostExecute(shareContactsBeans);
    }

    public interface AsyncResponse {
        void onGetContactsSuccess(ArrayList<ShareContactsBean> contactsList);

        void onGetContactsFailed();
    }

    /**
     * Queries the photo row for a contact id, passed as a selection argument, and decodes the
     * first row's blob; it returns null when there is no row or the blob is null.
     */
    public static Bitmap getPhoto(final ContentResolver resolver, String id) {
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Contacts.Photo.PHOTO},
                ContactsContract.Data.CONTACT_ID + "=? AND "
                        + ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                new String[]{String.valueOf(id)}, null);
        Bitmap photo = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                byte[] data = cursor.getBlob(cursor
                        .getColumnIndex(ContactsContract.Contacts.Photo.PHOTO));
                if (data != null) {
                    photo = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
            cursor.close();
        }
        return photo;
    }

    private static Bitmap getContactPhoto(Context cr, String _id) {


        byte[] data = new byte[0];
        Uri uriNumber2Contacts = Uri.parse("content://com.android.contacts/data");
        // The raw contact id is written straight into the selection string, and all columns are
        // returned, of which only the photo is read.
        Cursor cursor = cr.getContentResolver().query
                (
                        uriNumber2Contacts,
                        null,
                        ContactsContract.Contacts.Data.RAW_CONTACT_ID + " = "
                                + _id + " AND " + ContactsContract.Contacts.Data.MIMETYPE + " ='"
                                + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                        null,
                        null
                );
        // If no row matches, data stays empty and the method returns null.
        if (cursor.moveToFirst()) {
            data = cursor.getBlob(cursor
                    .getColumnIndex(ContactsContract.Contacts.Photo.PHOTO));
        }
        cursor.close();
        // A matching row whose photo blob is null also leads to null.
        if (data != null && data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {

            return null;
        }
    }
}
