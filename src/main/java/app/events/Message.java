/*
 * Message model that can be built three ways: from a server JSON object, from an Android Parcel,
 * or as defaults from the no-arg constructor. It can be written back to a Parcel and is ordered by
 * creation time. The JSON constructor maps snake_case keys onto fields and copies the "custom"
 * object into a string map. It also parses "created_at" with the shared ISO parser, falling back
 * to epoch zero, and keeps non-blank notification ids. writeToParcel and the Parcel constructor
 * must use one identical field order. equals and hashCode cover every field except appId.
 */
package app.events;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.ParcelHelper;

import com.fentetec.mobile.sdk.model.Message$Companion;

import d3.ObjectHashing;

import fentetec.mobile.BuildChecks;
import fentetec.mobile.IsoDateFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.functions.InlineHelpers;

import ul.StringUtils;

import vc.ParcelCreator;

import yi.Checks;

public final class Message
  implements Comparable, android.os.Parcelable
{
  public static final IsoDateFormat DATE_FORMAT;
  /**
   * Android looks up this static CREATOR field to unmarshal Message instances from a Parcel.
   */
  public static final android.os.Parcelable.Creator<Message> CREATOR;
  /**
   * These defaults only survive in the no-arg constructor. The JSON and Parcel constructors call
   * this() and then overwrite every field, so type, fgColor and bgColor, for example, become null
   * when their JSON key is absent.
   */
  public String type = "text_message";
  public String appId;
  public Date createdAt = new Date();
  public String id = "";
  public String fgColor = "ffffff";
  public String cardMediaUrl;
  public String bgColor = "000000";
  public ArrayList notifications = new ArrayList();
  public String title = "";
  public String text = "";
  public String url;
  public String cardImageUrl;
  public HashMap custom = new HashMap();
  public boolean share;
  public String htmlText = "";
  public boolean read;
  
  static
  {
    new Message$Companion(null);
    DATE_FORMAT = new IsoDateFormat();
    CREATOR = new ParcelCreator(13);
  }
  
  public Message() {}
  
  public Message(JSONObject message)
  {
    this();
    Checks.checkNotNullParameter(message, "message");
    // title must stay non-null because hashCode calls title.hashCode() without a check; id is
    // normalised to "" the same way.
    String parsedTitle = optStringOr(message, "title", "");
    this.title = parsedTitle == null ? "" : parsedTitle;
    String parsedId = optStringOr(message, "id", "");
    this.id = parsedId == null ? "" : parsedId;
    this.text = optStringOr(message, "text", "");
    this.htmlText = optStringOr(message, "html_text", "");
    // These keys fall back to null rather than "", so a message without "app_id", "type", "url",
    // "fg" or "bg" carries null for that field.
    this.appId = optStringOr(message, "app_id", null);
    this.type = optStringOr(message, "type", null);
    this.url = optStringOr(message, "url", null);
    this.cardImageUrl = optStringOr(message, "card_image_url", null);
    this.cardMediaUrl = optStringOr(message, "card_media_url", null);
    this.share = message.optBoolean("share", false);
    this.fgColor = optStringOr(message, "fg", null);
    this.bgColor = optStringOr(message, "bg", null);
    // A missing "is_read" key reads as false.
    this.read = message.optBoolean("is_read");
    JSONObject customObject = message.optJSONObject("custom");
    if (customObject != null)
    {
      HashMap map = new HashMap<>();
      Iterator<String> keys = customObject.keys();
      while (keys.hasNext())
      {
        String key = keys.next();
        try
        {
          // Each custom entry is read with getString; a key whose value getString rejects is
          // logged and skipped instead of failing the whole message.
          map.put(key, customObject.getString(key));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      this.custom = map;
    }
    // A missing created_at yields "", which the blank check below turns into epoch zero.
    String createdString = message.optString("created_at", "");
    Date date = null;
    try
    {
      if (!StringUtils.isBlank(createdString))
      {
        // Remove the colon from a "+hh:mm" zone offset before parsing.
        if (createdString.charAt(createdString.length() - 3) == ':')
        {
          // For example, a trailing "+02:00" offset becomes "+0200" before the string reaches the
          // parser.
          StringBuilder builder = new StringBuilder(createdString);
          builder.deleteCharAt(createdString.length() - 3);
          createdString = builder.toString();
        }
        date = IsoDateFormat.PARSER.parse(createdString);
      }
      // A blank string, a null parse result and a ParseException all end at epoch zero, so
      // createdAt is non-null for compareTo and hashCode.
      if (date == null) {
        date = new Date(0L);
      }
    }
    catch (ParseException e)
    {
      date = new Date(0L);
    }
    this.createdAt = date;
    // A missing notifications array is treated as empty. Ids come from each element's "id" field,
    // and blank or absent ids are dropped.
    JSONArray array = message.optJSONArray("notifications");
    if (array == null) {
      array = new JSONArray();
    }
    int length = array.length();
    for (int i = 0; i < length; i++)
    {
      String notificationId = array.optJSONObject(i).optString("id", "");
      if (!StringUtils.isBlank(notificationId)) {
        this.notifications.add(notificationId);
      }
    }
  }
  
  /**
   * Reads fields in exactly the order writeToParcel writes them. Note that cardMediaUrl precedes
   * cardImageUrl in both, unlike the JSON constructor.
   */
  public Message(Parcel parcel)
  {
    this();
    String parsedTitle = parcel.readString();
    this.title = parsedTitle == null ? "" : parsedTitle;
    String parsedId = parcel.readString();
    this.id = parsedId != null ? parsedId : "";
    this.text = parcel.readString();
    this.htmlText = parcel.readString();
    this.appId = parcel.readString();
    this.type = parcel.readString();
    this.url = parcel.readString();
    this.cardMediaUrl = parcel.readString();
    this.cardImageUrl = parcel.readString();
    this.fgColor = parcel.readString();
    this.bgColor = parcel.readString();
    // Booleans travel as one byte each, and any nonzero byte reads as true.
    this.share = parcel.readByte() != 0;
    this.read = parcel.readByte() != 0;
    parcel.readStringList(this.notifications = new ArrayList<>());
    this.createdAt = new Date(parcel.readLong());
    HashMap map;
    try
    {
      // On API 33 and later the map is read through ParcelHelper, otherwise through
      // Parcel.readHashMap. Both use HashMap's class loader.
      if (BuildChecks.isApi33OrLater()) {
        map = ParcelHelper.readHashMap(parcel, HashMap.class.getClassLoader());
      } else {
        map = parcel.readHashMap(HashMap.class.getClassLoader());
      }
    }
    catch (BadParcelableException e)
    {
      map = null;
    }
    // A malformed or absent map leaves custom as an empty HashMap, keeping it non-null for
    // hashCode and equals.
    this.custom = map == null ? new HashMap<>() : map;
  }
  
  /**
   * isNull is true both for a missing key and for an explicit JSON null, so either case returns
   * the fallback. For example, {"url": null} with a null fallback gives null. Otherwise
   * getString's result is returned, and any throwable from it is rethrown unchecked through
   * sneakyThrow.
   */
  public static String optStringOr(JSONObject object, String key, String fallback)
  {
    try
    {
      return !object.isNull(key) ? object.getString(key) : fallback;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Orders only by createdAt, so two messages created at the same instant compare as 0 even when
   * equals is false. A message with no parsable date sits at epoch zero, ahead of any later date.
   */
  @Override
  public final int compareTo(Object o)
  {
    Message other = (Message)o;
    Checks.checkNotNullParameter(other, "other");
    return this.createdAt.compareTo(other.createdAt);
  }
  
  @Override
  public final int describeContents()
  {
    // Returns 0 because the parcel written below holds no file descriptors.
    return 0;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    Class otherClass = o != null ? o.getClass() : null;
    if (!Checks.areEqual(Message.class, otherClass)) {
      return false;
    }
    // Two instances are equal when their class is exactly Message and their hashed fields match;
    // appId is not hashed, so it does not affect equality.
    Message other = (Message)o;
    return Checks.areEqual(this.title, other.title) && Checks.areEqual(this.id, other.id)
        && Checks.areEqual(this.text, other.text) && Checks.areEqual(this.type, other.type)
        && Checks.areEqual(this.url, other.url) && Checks.areEqual(this.cardMediaUrl, other.cardMediaUrl)
        && Checks.areEqual(this.cardImageUrl, other.cardImageUrl) && Checks.areEqual(this.htmlText, other.htmlText)
        && this.share == other.share && this.read == other.read
        && Checks.areEqual(this.createdAt, other.createdAt) && Checks.areEqual(this.custom, other.custom)
        && Checks.areEqual(this.fgColor, other.fgColor) && Checks.areEqual(this.bgColor, other.bgColor)
        && Checks.areEqual(this.notifications, other.notifications);
  }
  
  @Override
  public final int hashCode()
  {
    // Each step adds a field's hash and multiplies the running value by 31, and nullable strings
    // contribute 0. title, createdAt, custom and notifications are dereferenced directly and so
    // must be non-null. appId is left out, matching equals.
    int hash = this.title.hashCode() * 31;
    hash = ObjectHashing.mixHash(this.id, hash, 31);
    hash = (hash + (this.text != null ? this.text.hashCode() : 0)) * 31;
    hash = (hash + (this.type != null ? this.type.hashCode() : 0)) * 31;
    hash = (hash + (this.url != null ? this.url.hashCode() : 0)) * 31;
    hash = (hash + (this.cardMediaUrl != null ? this.cardMediaUrl.hashCode() : 0)) * 31;
    hash = (hash + (this.cardImageUrl != null ? this.cardImageUrl.hashCode() : 0)) * 31;
    hash = (hash + (this.htmlText != null ? this.htmlText.hashCode() : 0)) * 31;
    hash = InlineHelpers.mixBoolean(this.share, hash, 31);
    hash = InlineHelpers.mixBoolean(this.read, hash, 31);
    hash = (this.createdAt.hashCode() + hash) * 31;
    hash = (this.custom.hashCode() + hash) * 31;
    hash = (hash + (this.fgColor != null ? this.fgColor.hashCode() : 0)) * 31;
    hash = (hash + (this.bgColor != null ? this.bgColor.hashCode() : 0)) * 31;
    return this.notifications.hashCode() + hash;
  }
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    // flags is not used. Any field added here must be read back at the same position in the Parcel
    // constructor, or every later field shifts.
    Checks.checkNotNullParameter(dest, "dest");
    dest.writeString(this.title);
    dest.writeString(this.id);
    dest.writeString(this.text);
    dest.writeString(this.htmlText);
    dest.writeString(this.appId);
    dest.writeString(this.type);
    dest.writeString(this.url);
    dest.writeString(this.cardMediaUrl);
    dest.writeString(this.cardImageUrl);
    dest.writeString(this.fgColor);
    dest.writeString(this.bgColor);
    dest.writeByte((byte)(this.share ? 1 : 0));
    dest.writeByte((byte)(this.read ? 1 : 0));
    dest.writeStringList(this.notifications);
    dest.writeLong(this.createdAt.getTime());
    // Written last with writeMap and read back last with readHashMap or ParcelHelper.readHashMap.
    dest.writeMap(this.custom);
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
    throw (T)thrown;
  }
}
