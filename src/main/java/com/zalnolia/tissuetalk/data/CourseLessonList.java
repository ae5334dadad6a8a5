/*
 * A lesson entry that Android components can pass to each other as a Parcelable and that sorts by
 * its order field. writeToParcel writes five strings and then three ints, and the nested Creator
 * reads them back in that same sequence, so the two must always change together. Adding a field
 * means adding it to the constructor, writeToParcel and createFromParcel at matching positions.
 */
package com.zalnolia.tissuetalk.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class CourseLessonList implements Parcelable, Comparable<CourseLessonList> {
   /**
    * Android finds this static field by the name CREATOR when rebuilding instances from a Parcel;
    * it hands the work to the nested Creator class.
    */
   public static final Parcelable.Creator<CourseLessonList> CREATOR = new Creator();
   private String id, moduleId, title, descr, imageUrl;
   private int order, drip_sequence;
   private boolean isCompleted;

   public CourseLessonList(String id, String moduleId, String title, String descr, String imageUrl, int order, int drip_sequence, boolean isCompleted) {
       this.id = id;
       this.moduleId = moduleId;
       this.title = title;
       this.descr = descr;
       this.imageUrl = imageUrl;
       this.order = order;
       this.drip_sequence = drip_sequence;
       this.isCompleted = isCompleted;
   }

    /**
     * Chains to the full constructor with empty strings, order 1, drip_sequence 0 and not
     * completed, so no string field starts out null.
     */
    public CourseLessonList() {
        this("","","","","", 1, 0, false);
    }

    public final String getId(){
       return this.id;
    }

    public final void setId(String id){
        this.id =id;
    }

    public final String getModuleId(){
        return this.moduleId;
    }

    public final void setModuleId(String moduleId){
        this.moduleId =moduleId;
    }

    public final String getTitle(){
       return this.title;
    }

    public final void setTitle(String title){
        this.title =title;
    }

    public final String getDescr(){
       return this.descr;
    }

    public final void setDescr(String descr){
        this.descr =descr;
    }

    public final String getImageUrl(){
       return this.imageUrl;
    }

    /**
     * Returns the stored URL unchanged, so it currently gives the same value as getImageUrl.
     */
    public final String getFormatImageUrl(){
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl){
        this.imageUrl =imageUrl;
    }

    public final int getOrder(){
       return this.order;
    }

    public final void setOrder(int order){
        this.order=order;
    }

    public final int getDrip_sequence(){
        return this.drip_sequence;
    }

    public final void setDrip_sequence(int drip_sequence){
        this.drip_sequence =drip_sequence;
    }

    public final boolean isCompleted(){
       return this.isCompleted;
    }

    public final void setCompleted(boolean completed){
        this.isCompleted =completed;
    }

    @Override
    public int compareTo(CourseLessonList courseLessonList) {
        // Sorts lessons by order alone, so two lessons with equal order compare as 0 whatever
        // their id or title; for example order 2 against order 5 gives a negative result.
        // Integer.compare avoids the overflow that subtracting the two ints could hit.
        return Integer.compare(order, courseLessonList.order);
    }

    @Override
    public int describeContents() {
       // Zero tells Android that the parcel carries no file descriptors.
       return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.moduleId);
        out.writeString(this.title);
        out.writeString(this.descr);
        out.writeString(this.imageUrl);
        out.writeInt(this.order);
        out.writeInt(this.drip_sequence);
        // Completion is written as int 1 or 0, and the Creator reads any nonzero value back as
        // true.
        out.writeInt(this.isCompleted ? 1 : 0);

    }

    public static final class Creator implements Parcelable.Creator<CourseLessonList> {
        @Override
        public final CourseLessonList createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads take values in the order they
            // were written: id, moduleId, title, descr, imageUrl, order, drip_sequence, then the
            // completion flag.
            return new CourseLessonList(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt() !=0);
        }

        @Override
        public final CourseLessonList[] newArray(int size) {
            return new CourseLessonList[size];
        }
    }
}
