/*
 * Parcelable holder of location details, so instances can travel in a Parcel (an Android data
 * container). writeToParcel writes almost every field in a fixed sequence. The protected Parcel
 * constructor reads the fields back in that same sequence, and CREATOR routes unmarshalling to
 * that constructor. There are only getters, so fields receive values only when an instance is
 * rebuilt from a parcel. An instance made with the public constructor keeps Java defaults.
 */
package co.briviren.shuttapro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

@ParseClassName("balloonLocations")
public class BalloonLocation implements Parcelable {

    /**
     * Android finds this public static field by the name CREATOR when it unmarshals a parcel. It
     * delegates each parcel to the Parcel constructor.
     */
    public static final Creator<BalloonLocation> CREATOR = new BalloonLocationCreator();
    /**
     * Written with writeValue, which stores a type tag first. This keeps the concrete boxed type,
     * such as Integer or Double, across a round trip and also allows null.
     */
    private Number score;
    private String link;
    private String extra;
    private boolean premium;
    private boolean open;
    private String note;

    public boolean isOpen() {
        return open;
    }

    public Number getScore() {
        return score;
    }

    public String getLink() {
        return link;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getDirections() {
        return directions;
    }

    /**
     * Empty nested interface that exists only to give the callback field a type.
     */
    public interface BalloonCallback {
    }

    /**
     * callback is never written to the parcel, so a copy rebuilt from one has it null.
     */
    private int balloonType;
    private BalloonCallback callback = null;
    private String name;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String website;
    private String phone;
    private String email;
    private String notes;
    private String landmark;
    private String hours;
    private String directions;
    private ParseObject photo;
    private String caption;
    private String thumbnailUrl;
    private ParseGeoPoint location;
    private int capacity;
    private ParseObject creator;
    private boolean verified;
    private boolean featured;
    private boolean hidden;
    private String tag;
    private ParseObject owner;
    private String status;
    private boolean active;
    private boolean approved;
    private String reason;
    private boolean reported;
    private String summary;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isVerified() {
        return verified;
    }


    public boolean isPremium() {
        return premium;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false), because this class has no
     * setters.
     */
    public BalloonLocation() {
    }


    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents carry no file descriptors.
        return 0;
    }

    /**
     * The write sequence is the wire format. The Parcel constructor must read each field with the
     * same type at the same position. If one step is out of place, every later read shifts and
     * fields get another field's bytes. A new field must be added at the same point in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.balloonType);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeString(this.website);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.notes);
        dest.writeString(this.landmark);
        dest.writeString(this.hours);
        dest.writeString(this.directions);
        // writeParcelable stores the class name ahead of the data and accepts null, so an absent
        // photo, location, creator or owner reads back as null.
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.caption);
        dest.writeString(this.thumbnailUrl);
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.capacity);
        dest.writeParcelable(this.creator, flags);
        // Each boolean travels as one byte, 1 for true and 0 for false. The constructor turns it
        // back with readByte() != 0.
        dest.writeByte((byte) (this.verified ? 1 : 0));
        dest.writeByte((byte) (this.featured ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeString(this.tag);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.status);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeByte((byte) (this.approved ? 1 : 0));
        dest.writeString(this.reason);
        dest.writeByte((byte) (this.reported ? 1 : 0));
        dest.writeString(this.summary);
        dest.writeString(this.link);
        dest.writeString(this.extra);
        dest.writeByte((byte) (this.premium ? 1 : 0));
        dest.writeByte((byte) (this.open ? 1 : 0));
        dest.writeString(this.note);
        dest.writeValue(this.score);
    }

    /**
     * Mirrors writeToParcel step by step. It is protected, so code outside the package normally
     * rebuilds instances through CREATOR.
     */
    protected BalloonLocation(Parcel in) {
        this.balloonType = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipCode = in.readString();
        this.website = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.notes = in.readString();
        this.landmark = in.readString();
        this.hours = in.readString();
        this.directions = in.readString();
        // The class loader resolves the class name that writeParcelable stored, so the right
        // ParseObject type can be instantiated.
        this.photo = in.readParcelable(ParseObject.class.getClassLoader());
        this.caption = in.readString();
        this.thumbnailUrl = in.readString();
        this.location = in.readParcelable(ParseGeoPoint.class.getClassLoader());
        this.capacity = in.readInt();
        this.creator = in.readParcelable(ParseObject.class.getClassLoader());
        this.verified = in.readByte() != 0;
        this.featured = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.tag = in.readString();
        this.owner = in.readParcelable(ParseObject.class.getClassLoader());
        this.status = in.readString();
        this.active = in.readByte() != 0;
        this.approved = in.readByte() != 0;
        this.reason = in.readString();
        this.reported = in.readByte() != 0;
        this.summary = in.readString();
        this.link = in.readString();
        this.extra = in.readString();
        this.premium = in.readByte() != 0;
        this.open = in.readByte() != 0;
        this.note = in.readString();
        // readValue returns Object, and the cast relies on score having been written as a Number
        // or null.
        this.score = (Number) in.readValue(Number.class.getClassLoader());
    }
}
