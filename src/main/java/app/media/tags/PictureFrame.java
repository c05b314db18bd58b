/*
 * Decodes a picture entry from a ByteReader as a fixed sequence of length-prefixed fields, keeps
 * it as public final values, and moves it across Android Parcels. readFrom and the Parcel
 * constructor both produce the same field set that writeToParcel emits, and equals and hashCode
 * cover every field. applyTo hands only the picture type and raw bytes to a MetadataBuilder.
 */
package app.media.tags;

import android.os.Parcel;
import android.os.Parcelable;

import bytes.ByteReader;

import java.util.Arrays;

import media.MetadataBuilder;
import media.MetadataEntry;

import text.TextCharsets;

/**
 * A picture frame.
 */
public final class PictureFrame implements MetadataEntry {

  public final int pictureType;
  public final String mimeType;
  public final String description;
  public final int width;
  public final int height;
  public final int depth;
  public final int colorCount;
  /**
   * The constructor keeps the caller's array reference without copying it, so later changes to the
   * array's contents also change what equals and hashCode return.
   */
  public final byte[] data;

  public PictureFrame(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int depth,
      int colorCount,
      byte[] data) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.colorCount = colorCount;
    this.data = data;
  }

  /**
   * Reads in this exact order: type, MIME length and MIME text in the primary charset, description
   * length and text, width, height, depth, color count, then a byte count and that many bytes.
   * Each length applies only to the field right after it.
   */
  public static PictureFrame readFrom(ByteReader data) {
    int pictureType = data.readInt();
    int mimeTypeLength = data.readInt();
    String mimeType =
        data.readString(mimeTypeLength, TextCharsets.PRIMARY);
    int descriptionLength = data.readInt();
    String description = data.readText(descriptionLength);
    int width = data.readInt();
    int height = data.readInt();
    int depth = data.readInt();
    int colorCount = data.readInt();
    int pictureDataLength = data.readInt();
    // A negative pictureDataLength makes this allocation throw NegativeArraySizeException before
    // any picture bytes are read.
    byte[] pictureData = new byte[pictureDataLength];
    data.readBytes(pictureData, 0, pictureDataLength);
    return new PictureFrame(
        pictureType, mimeType, description, width, height, depth, colorCount, pictureData);
  }

  @Override
  public void applyTo(MetadataBuilder builder) {
    // mimeType, description and the dimension fields are not passed to the builder.
    builder.setPicture(pictureType, data);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PictureFrame other = (PictureFrame) obj;
    // The byte array is compared by content, so two frames decoded from identical input are equal
    // even though their arrays are distinct objects.
    return pictureType == other.pictureType
        && mimeType.equals(other.mimeType)
        && description.equals(other.description)
        && width == other.width
        && height == other.height
        && depth == other.depth
        && colorCount == other.colorCount
        && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    // A 17/31 fold over the same fields that equals compares. For example, a pictureType of 3
    // gives 31*17+3 = 530 before mimeType is mixed in.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + depth;
    result = 31 * result + colorCount;
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public String toString() {
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor's read order field for field, because
    // Parcel values are read back by position.
    dest.writeInt(pictureType);
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(depth);
    dest.writeInt(colorCount);
    dest.writeByteArray(data);
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PictureFrame> CREATOR =
      new Parcelable.Creator<PictureFrame>() {

        @Override
        public PictureFrame createFromParcel(Parcel in) {
          return new PictureFrame(in);
        }

        @Override
        public PictureFrame[] newArray(int size) {
          return new PictureFrame[size];
        }
      };

  public PictureFrame(Parcel in) {
    pictureType = in.readInt();
    mimeType = in.readString();
    description = in.readString();
    width = in.readInt();
    height = in.readInt();
    depth = in.readInt();
    colorCount = in.readInt();
    data = in.createByteArray();
  }
}
