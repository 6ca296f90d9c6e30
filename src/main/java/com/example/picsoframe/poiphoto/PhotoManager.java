/*
 * Reads images from the MediaStore external images table through the context's ContentResolver.
 * getAlbum walks every image row and keeps one Album per bucket id, running a second query through
 * getFrontCoverData for each new bucket to find its cover path. getPhoto returns one bucket's
 * images and getAllPhoto returns every image, both built from the path and the added and modified
 * dates. getAllPhoto re-sorts its result so the most recently modified image comes first; the
 * other queries keep the ascending order of the query.
 */
package com.example.picsoframe.poiphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.picsoframe.poiphoto.datatype.Album;
import com.example.picsoframe.poiphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
import static android.provider.MediaStore.Images.Media.BUCKET_ID;
import static android.provider.MediaStore.Images.Media.DATA;
import static android.provider.MediaStore.Images.Media.DATE_ADDED;
import static android.provider.MediaStore.Images.Media.DATE_MODIFIED;

public class PhotoManager {

    private final String TAG = PhotoManager.class.getSimpleName();

    private Context mContext;
    private ContentResolver mContentResolver;
    /**
     * Bucket ids already turned into albums during the current getAlbum pass; the list belongs to
     * this instance and is reused across calls.
     */
    private List<String> mBucketIds;

    public PhotoManager(Context mContext) {

        this.mContext = mContext;
        this.mContentResolver = mContext.getContentResolver();
        mBucketIds = new ArrayList<>();
    }

    /**
     * 获取专辑列表
     *
     * @return List<Album>
     */
    public List<Album> getAlbum() {
        // Clearing first keeps buckets seen in an earlier call from being skipped now.
        mBucketIds.clear();
        List<Album> mAlbums = new ArrayList<>();
        String[] projection = new String[]{BUCKET_ID, BUCKET_DISPLAY_NAME};
        // With no direction given the order is ascending, so albums come out in the order of their
        // first row: images modified at times 5 in A, 10 in B and 50 in A give albums A then B.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        //排序
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Album album = new Album();
                String bucketId = cursor.getString(cursor.getColumnIndex(BUCKET_ID));
                // Rows after a bucket's first are skipped; every new bucket also costs one extra
                // query for its cover.
                if (!mBucketIds.contains(bucketId)) {
                    mBucketIds.add(bucketId);
                    String name = cursor.getString(cursor.getColumnIndex(BUCKET_DISPLAY_NAME));
                    String frontCoverPath = getFrontCoverData(bucketId);
                    album.setId(bucketId);
                    album.setName(name);
                    album.setCoverPath(frontCoverPath);
                    mAlbums.add(album);
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return mAlbums;
    }

    /**
     * 获取专辑里面的照片
     *
     * @param bucketId 需要查询的文件夹id
     * @return List<Photo>
     */
    public List<Photo> getPhoto(String bucketId) {
        List<Photo> mPhotos = new ArrayList<>();
        // The "?" placeholder is filled from selectionArgs, so the bucket id is bound as a value
        // and never pasted into the SQL text.
        String selection = MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] selectionArgs = {bucketId};
        String[] projection = new String[]{DATA, DATE_ADDED, DATE_MODIFIED};
        // Ascending order, so the photos come back oldest modified first, unlike getAllPhoto.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(DATA));
                Long dateAdded = cursor.getLong(cursor.getColumnIndex(DATE_ADDED));
                Long dateModified = cursor.getLong(cursor.getColumnIndex(DATE_MODIFIED));
                mPhotos.add(new Photo(imagePath, dateAdded, dateModified));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return mPhotos;
    }

    /**
     * Returns the path of the first row in ascending DATE_MODIFIED order, which is the bucket's
     * least recently modified image, or the literal "empty" when the bucket has no rows.
     */
    private String getFrontCoverData(String bucketId) {
        String frontCoverDataPath;
        String selection = MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] selectionArgs = {bucketId};
        String[] projection = new String[]{DATA};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
        if (mCursor != null && mCursor.moveToFirst()) {
            frontCoverDataPath = mCursor.getString(mCursor.getColumnIndex(DATA));
            mCursor.close();
        } else {
            frontCoverDataPath = "empty";
        }
        return frontCoverDataPath;
    }

    public List<Photo> getAllPhoto() {
        List<Photo> mPhotos = new ArrayList<>();
        String[] projection = new String[]{DATA, DATE_ADDED, DATE_MODIFIED};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(DATA));
                Long dateAdded = cursor.getLong(cursor.getColumnIndex(DATE_ADDED));
                Long dateModified = cursor.getLong(cursor.getColumnIndex(DATE_MODIFIED));
                mPhotos.add(new Photo(imagePath, dateAdded, dateModified));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        // Newest modified first
        Collections.sort(mPhotos, new Comparator<Photo>() {
            @Override
            public int compare(Photo t1, Photo t2) {
                // Times modified at 200 and 100 give -1, so the photo modified at 200 sorts first;
                // comparing instead of subtracting keeps a long difference from overflowing an int
                // result.
                long first = t1.getDataModified();
                long second = t2.getDataModified();
                if (first > second) {
                    return -1;
                } else if (first == second) {
                    return 0;
                }
                return 1;
            }
        });
        return mPhotos;
    }


}
