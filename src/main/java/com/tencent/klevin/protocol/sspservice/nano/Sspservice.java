/*
 * Defines two trees of messages that each encode themselves to and decode themselves from one
 * stream format. In each class writeTo emits fields in field-number order, computeSerializedSize
 * predicts the size of exactly that output, and mergeFrom reads tags until the input ends.
 * SspRequestComp holds App, DeviceComp (with a nested GeoComp) and a list of Position.
 * SspResponseComp holds a list of PosAd, each PosAd holds a list of Ad, and each Ad holds an Adm,
 * a Tracking and a VideoExt. Every constructor calls clear, so strings start as "", numbers as 0,
 * lists as an empty array and nested messages as null. Tracking, Adm and Ad also implement
 * Parcelable, a second encoding whose write order and read order must match.
 */
package com.tencent.klevin.protocol.sspservice.nano;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Sspservice {
    /**
     * DEVICE_UNKNOWN, PHONE_TABLET, PC, TV, PHONE and TABLET together take the values 0 to 5. That
     * is exactly the set DeviceComp.mergeFrom accepts for dc13, so a new value added here is still
     * dropped on parse unless that check is widened to match.
     */
    public static final int DEVICE_UNKNOWN = 0;

    /**
     * GPS_LOCATION, IP, USER_PROVIDED and LOCATION_UNKNOWN together cover 0 to 3. That is exactly
     * the set GeoComp.mergeFrom accepts for gc3, so both must change together.
     */
    public static final int GPS_LOCATION = 1;

    public static final int IP = 2;

    public static final int LOCATION_UNKNOWN = 0;

    public static final int PC = 2;

    public static final int PHONE = 4;

    public static final int PHONE_TABLET = 1;

    public static final int TABLET = 5;

    public static final int TV = 3;

    public static final int USER_PROVIDED = 3;

    /**
     * Holds nine lists of strings. On the wire they are fields 1 (impTrackUrls) through 9
     * (jumpResultTrackUrls), in an order that differs from the order the fields are declared. The
     * Parcel form writes the same nine lists in the same order as the wire, each as a count
     * followed by the array when the count is positive.
     */
    public static final class Tracking extends MessageNano implements Parcelable {
        /**
         * This zero-length array is created lazily and shared by every caller of emptyArray. It is
         * volatile so that a thread taking the unlocked null test in emptyArray sees the fully
         * built array another thread published.
         */
        private static volatile Tracking[] _emptyArray;

        /**
         * Android calls createFromParcel to rebuild a Tracking. It hands the Parcel straight to
         * the protected constructor, so that constructor's read order is the contract with
         * writeToParcel.
         */
        public static final Parcelable.Creator<Tracking> CREATOR = new Parcelable.Creator<Tracking>() {
            @Override
            public Tracking createFromParcel(Parcel in) {
                return new Tracking(in);
            }

            @Override
            public Tracking[] newArray(int size) {
                return new Tracking[size];
            }
        };

        /**
         * Field 5 on the wire, read on tag 42, and fifth in the Parcel order.
         */
        public String[] closeTrackUrls;

        public String[] clickTrackUrls;

        /**
         * Field 3 on the wire (tag 26) and third in the Parcel order.
         */
        public String[] downloadTrackUrls;

        /**
         * Field 1 on the wire (tag 10) and first in the Parcel order, although it is declared
         * after three other lists.
         */
        public String[] impTrackUrls;

        public String[] impEndTrackUrls;

        /**
         * Field 4 on the wire (tag 34) and fourth in the Parcel order.
         */
        public String[] installTrackUrls;

        public String[] interactAdTrackUrls;

        public String[] jumpResultTrackUrls;

        /**
         * Field 6 on the wire (tag 50) and sixth in the Parcel order.
         */
        public String[] playTrackUrls;

        /**
         * Calling clear here gives every list the value EMPTY_STRING_ARRAY before any parse or
         * assignment, so a fresh Tracking never depends on Java's default null for these fields.
         */
        public Tracking() {
            clear();
        }

        /**
         * Uses double-checked lazy initialization. The first null test avoids taking the lock once
         * the array exists. The second test, made while holding InternalNano.LAZY_INIT_LOCK, stops
         * two threads that both saw null from each publishing its own array.
         */
        public static Tracking[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new Tracking[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from a freshly cleared Tracking and hands it with data to MessageNano.mergeFrom.
         * Any field absent from data keeps its clear() value.
         */
        public static Tracking parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Tracking(), data);
        }

        /**
         * Same as the byte-array form, but takes a CodedInputByteBufferNano directly. Parsing ends
         * when input.readTag() yields 0 or when parseUnknownField rejects a tag, as in mergeFrom.
         */
        public static Tracking parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Tracking().mergeFrom(input);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the nine lists in the order writeToParcel wrote them: an int count, then the array
         * only if the count is positive. Because this constructor does not call clear, a list
         * written with count 0 stays null rather than EMPTY_STRING_ARRAY. writeTo and
         * computeSerializedSize both test each list for null, so such an object still encodes.
         * Example: an impTrackUrls of two entries arrives as 2 followed by the array, and is read
         * into a new String[2].
         */
        protected Tracking(Parcel in) {
            int arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.impTrackUrls = new String[arrayLength];
                // readStringArray fills the array passed to it, and the stored array must have
                // that same length. This is why writeToParcel writes the count first and why the
                // array is sized from it here.
                in.readStringArray(this.impTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.clickTrackUrls = new String[arrayLength];
                in.readStringArray(this.clickTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.downloadTrackUrls = new String[arrayLength];
                in.readStringArray(this.downloadTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.installTrackUrls = new String[arrayLength];
                in.readStringArray(this.installTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.closeTrackUrls = new String[arrayLength];
                in.readStringArray(this.closeTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.playTrackUrls = new String[arrayLength];
                in.readStringArray(this.playTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.interactAdTrackUrls = new String[arrayLength];
                in.readStringArray(this.interactAdTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.impEndTrackUrls = new String[arrayLength];
                in.readStringArray(this.impEndTrackUrls);
            }
            arrayLength = in.readInt();
            if (arrayLength > 0) {
                this.jumpResultTrackUrls = new String[arrayLength];
                in.readStringArray(this.jumpResultTrackUrls);
            }
        }

        /**
         * For a null or empty list, writes 0 and no array, so the reader can skip its
         * readStringArray. Any change to the list order here must be mirrored in the Parcel
         * constructor, or every later list lands in the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (this.impTrackUrls != null && this.impTrackUrls.length != 0) {
                dest.writeInt(this.impTrackUrls.length);
                dest.writeStringArray(this.impTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.clickTrackUrls != null && this.clickTrackUrls.length != 0) {
                dest.writeInt(this.clickTrackUrls.length);
                dest.writeStringArray(this.clickTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.downloadTrackUrls != null && this.downloadTrackUrls.length != 0) {
                dest.writeInt(this.downloadTrackUrls.length);
                dest.writeStringArray(this.downloadTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.installTrackUrls != null && this.installTrackUrls.length != 0) {
                dest.writeInt(this.installTrackUrls.length);
                dest.writeStringArray(this.installTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.closeTrackUrls != null && this.closeTrackUrls.length != 0) {
                dest.writeInt(this.closeTrackUrls.length);
                dest.writeStringArray(this.closeTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.playTrackUrls != null && this.playTrackUrls.length != 0) {
                dest.writeInt(this.playTrackUrls.length);
                dest.writeStringArray(this.playTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.interactAdTrackUrls != null && this.interactAdTrackUrls.length != 0) {
                dest.writeInt(this.interactAdTrackUrls.length);
                dest.writeStringArray(this.interactAdTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.impEndTrackUrls != null && this.impEndTrackUrls.length != 0) {
                dest.writeInt(this.impEndTrackUrls.length);
                dest.writeStringArray(this.impEndTrackUrls);
            } else {
                dest.writeInt(0);
            }
            if (this.jumpResultTrackUrls != null && this.jumpResultTrackUrls.length != 0) {
                dest.writeInt(this.jumpResultTrackUrls.length);
                dest.writeStringArray(this.jumpResultTrackUrls);
            } else {
                dest.writeInt(0);
            }
        }

        /**
         * Each non-null element of each list becomes its own entry under that list's field number,
         * fields 1 to 9 in order, and super.writeTo runs last. Null elements inside a list are
         * skipped. Example: a clickTrackUrls of {"x", null, "y"} produces two field-2 entries.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty or null list writes nothing, so after parsing it arrives as whatever clear
            // set, not as an empty list that was sent.
            if (this.impTrackUrls != null && this.impTrackUrls.length > 0)
                for (int i = 0; i < this.impTrackUrls.length; i++) {
                    String element = this.impTrackUrls[i];
                    if (element != null)
                        output.writeString(1, element);
                }
            if (this.clickTrackUrls != null && this.clickTrackUrls.length > 0)
                for (int i = 0; i < this.clickTrackUrls.length; i++) {
                    String element = this.clickTrackUrls[i];
                    if (element != null)
                        output.writeString(2, element);
                }
            if (this.downloadTrackUrls != null && this.downloadTrackUrls.length > 0)
                for (int i = 0; i < this.downloadTrackUrls.length; i++) {
                    String element = this.downloadTrackUrls[i];
                    if (element != null)
                        output.writeString(3, element);
                }
            if (this.installTrackUrls != null && this.installTrackUrls.length > 0)
                for (int i = 0; i < this.installTrackUrls.length; i++) {
                    String element = this.installTrackUrls[i];
                    if (element != null)
                        output.writeString(4, element);
                }
            if (this.closeTrackUrls != null && this.closeTrackUrls.length > 0)
                for (int i = 0; i < this.closeTrackUrls.length; i++) {
                    String element = this.closeTrackUrls[i];
                    if (element != null)
                        output.writeString(5, element);
                }
            if (this.playTrackUrls != null && this.playTrackUrls.length > 0)
                for (int i = 0; i < this.playTrackUrls.length; i++) {
                    String element = this.playTrackUrls[i];
                    if (element != null)
                        output.writeString(6, element);
                }
            if (this.interactAdTrackUrls != null && this.interactAdTrackUrls.length > 0)
                for (int i = 0; i < this.interactAdTrackUrls.length; i++) {
                    String element = this.interactAdTrackUrls[i];
                    if (element != null)
                        output.writeString(7, element);
                }
            if (this.impEndTrackUrls != null && this.impEndTrackUrls.length > 0)
                for (int i = 0; i < this.impEndTrackUrls.length; i++) {
                    String element = this.impEndTrackUrls[i];
                    if (element != null)
                        output.writeString(8, element);
                }
            if (this.jumpResultTrackUrls != null && this.jumpResultTrackUrls.length > 0)
                for (int i = 0; i < this.jumpResultTrackUrls.length; i++) {
                    String element = this.jumpResultTrackUrls[i];
                    if (element != null)
                        output.writeString(9, element);
                }
            // super.writeTo always runs after all nine lists, whatever they contain.
            super.writeTo(output);
        }

        /**
         * Must account for exactly what writeTo emits. It starts from super's size and, for each
         * list, adds computeStringSizeNoTag(element) for every non-null element plus 1 per such
         * element. Example: an impTrackUrls of {"u", null, "v"} gives dataCount 2 and adds
         * computeStringSizeNoTag("u") + computeStringSizeNoTag("v") + 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.impTrackUrls != null && this.impTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.impTrackUrls.length; i++) {
                    String element = this.impTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // The flat 1 per element pairs with the field tag that writeTo puts before each
                // entry. Every tag used in this class, 10 through 74, is under 128.
                size += 1 * dataCount;
            }
            if (this.clickTrackUrls != null && this.clickTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.clickTrackUrls.length; i++) {
                    String element = this.clickTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.downloadTrackUrls != null && this.downloadTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.downloadTrackUrls.length; i++) {
                    String element = this.downloadTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Same per-element charge for downloadTrackUrls, so the null-skipping rule must
                // stay identical to the one in writeTo.
                size += 1 * dataCount;
            }
            if (this.installTrackUrls != null && this.installTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.installTrackUrls.length; i++) {
                    String element = this.installTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.closeTrackUrls != null && this.closeTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.closeTrackUrls.length; i++) {
                    String element = this.closeTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.playTrackUrls != null && this.playTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.playTrackUrls.length; i++) {
                    String element = this.playTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.interactAdTrackUrls != null && this.interactAdTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.interactAdTrackUrls.length; i++) {
                    String element = this.interactAdTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.impEndTrackUrls != null && this.impEndTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.impEndTrackUrls.length; i++) {
                    String element = this.impEndTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.jumpResultTrackUrls != null && this.jumpResultTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.jumpResultTrackUrls.length; i++) {
                    String element = this.jumpResultTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Reads tags with input.readTag() until it returns 0 or parseUnknownField rejects an
         * unknown tag. Each tag is the writeTo field number times eight plus 2, so field 1 arrives
         * as 10 and field 9 as 74. Entries are appended to whatever a list already holds, so
         * merging two inputs concatenates their lists rather than replacing them.
         */
        @Override
        public Tracking mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 10) {
                    // i from getRepeatedFieldArrayLength(input, 10) is the number of slots added,
                    // so the list grows from its current length k to i + k. Every slot but the last
                    // is followed by an input.readTag() whose result is dropped. The last slot has
                    // none, so the next loop turn's input.readTag() reads the tag after this run.
                    // Example: with 2 stored and i = 3, slots 2 and 3 are each followed by
                    // input.readTag(), and slot 4 is not.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int k = (this.impTrackUrls == null) ? 0 : this.impTrackUrls.length;
                    String[] newArray = new String[i + k];
                    // When the list is null or empty, k is 0, nothing is copied and filling starts
                    // at slot 0.
                    if (k != 0)
                        System.arraycopy(this.impTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    // The field is replaced with the new, larger array only after all its slots
                    // are filled.
                    this.impTrackUrls = newArray;
                    continue;
                }
                // clickTrackUrls, field 2: 2 * 8 + 2 = 18. It is appended with the same scheme as
                // tag 10.
                if (tag == 18) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k = (this.clickTrackUrls == null) ? 0 : this.clickTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.clickTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.clickTrackUrls = newArray;
                    continue;
                }
                if (tag == 26) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int k = (this.downloadTrackUrls == null) ? 0 : this.downloadTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.downloadTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.downloadTrackUrls = newArray;
                    continue;
                }
                if (tag == 34) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int k = (this.installTrackUrls == null) ? 0 : this.installTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.installTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.installTrackUrls = newArray;
                    continue;
                }
                // closeTrackUrls, field 5, arrives as 5 * 8 + 2 = 42. It is appended the same way
                // as the other lists.
                if (tag == 42) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int k = (this.closeTrackUrls == null) ? 0 : this.closeTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.closeTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.closeTrackUrls = newArray;
                    continue;
                }
                if (tag == 50) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int k = (this.playTrackUrls == null) ? 0 : this.playTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.playTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.playTrackUrls = newArray;
                    continue;
                }
                if (tag == 58) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int k = (this.interactAdTrackUrls == null) ? 0 : this.interactAdTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.interactAdTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.interactAdTrackUrls = newArray;
                    continue;
                }
                if (tag == 66) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int k = (this.impEndTrackUrls == null) ? 0 : this.impEndTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.impEndTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.impEndTrackUrls = newArray;
                    continue;
                }
                // jumpResultTrackUrls, field 9, arrives on 9 * 8 + 2 = 74, the last list this
                // method recognizes.
                if (tag == 74) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int k = (this.jumpResultTrackUrls == null) ? 0 : this.jumpResultTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.jumpResultTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.jumpResultTrackUrls = newArray;
                    continue;
                }
                // Any other tag goes to parseUnknownField. A false result ends the merge and
                // returns what has been read so far, leaving the rest of the input unconsumed.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Sets all nine lists to EMPTY_STRING_ARRAY and cachedSize to -1, then returns this so
         * calls can chain, as in new Tracking().clear().
         */
        public Tracking clear() {
            this.impTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.clickTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.downloadTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.installTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.closeTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.playTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.interactAdTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.impEndTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.jumpResultTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds seventeen scalar fields. template (field 1) is a long, deliveryType (15) and
     * promotedType (17) are ints, and the rest are strings. writeTo skips any field still at 0 or
     * "", so after a parse a value set to "" looks the same as one never set.
     */
    public static final class Adm extends MessageNano implements Parcelable {
        private static volatile Adm[] _emptyArray;

        public static final Parcelable.Creator<Adm> CREATOR = new Parcelable.Creator<Adm>() {
            @Override
            public Adm createFromParcel(Parcel in) {
                return new Adm(in);
            }

            @Override
            public Adm[] newArray(int size) {
                return new Adm[size];
            }
        };

        /**
         * Field 6 on the wire (tag 50) and fifth string in the Parcel order.
         */
        public String apkMd5;

        /**
         * Field 3 on the wire, read on tag 26.
         */
        public String landingPage;

        public String appIconUrl;

        public String appName;

        public String appUpdateTime;

        public String appVersion;

        /**
         * Field 2, read on tag 18, and the first string in both the wire and Parcel orders.
         */
        public String creativeContent;

        /**
         * Field 16, read on tag 130 = 16 * 8 + 2, the first tag in this class past 127.
         */
        public String creativeId;

        public String deepLinkUrl;

        /**
         * Field 15, read on tag 120. Any int is stored on read, unlike the range-checked ints in
         * GeoComp and DeviceComp.
         */
        public int deliveryType;

        public String developer;

        public String downloadUrl;

        public String packageName;

        public String permissionDescUrl;

        public String privacyPolicyUrl;

        /**
         * Field 17, read on tag 136 = 17 * 8 + 0. It is the last field in both the wire and Parcel
         * orders.
         */
        public int promotedType;

        /**
         * The only long in this class. It is field 1, read on tag 8 by input.readInt64(), the same
         * call used for posId and appId elsewhere.
         */
        public long template;

        /**
         * clear sets every string to "" here, which writeTo and computeSerializedSize rely on when
         * they call equals on each string.
         */
        public Adm() {
            clear();
        }

        /**
         * Same double-checked scheme as Tracking.emptyArray, locking on the same
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static Adm[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new Adm[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Returns a new Adm with only the fields present in data changed from their cleared
         * defaults.
         */
        public static Adm parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Adm(), data);
        }

        public static Adm parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Adm().mergeFrom(input);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the seventeen fields in the exact order writeToParcel writes them: the long first,
         * then strings, with the two ints at positions 15 and 17. Moving a read or write on one
         * side without the other shifts every later value into the wrong field and can misread an
         * int as a string.
         */
        protected Adm(Parcel in) {
            this.template = in.readLong();
            this.creativeContent = in.readString();
            this.landingPage = in.readString();
            this.deepLinkUrl = in.readString();
            this.downloadUrl = in.readString();
            this.apkMd5 = in.readString();
            this.appName = in.readString();
            this.appIconUrl = in.readString();
            this.packageName = in.readString();
            this.developer = in.readString();
            this.permissionDescUrl = in.readString();
            this.privacyPolicyUrl = in.readString();
            this.appVersion = in.readString();
            this.appUpdateTime = in.readString();
            this.deliveryType = in.readInt();
            this.creativeId = in.readString();
            this.promotedType = in.readInt();
        }

        /**
         * Writes every field unconditionally, defaults included, unlike writeTo, which skips
         * defaults. The position of each write here is the contract with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.template);
            dest.writeString(this.creativeContent);
            dest.writeString(this.landingPage);
            dest.writeString(this.deepLinkUrl);
            dest.writeString(this.downloadUrl);
            dest.writeString(this.apkMd5);
            dest.writeString(this.appName);
            dest.writeString(this.appIconUrl);
            dest.writeString(this.packageName);
            dest.writeString(this.developer);
            dest.writeString(this.permissionDescUrl);
            dest.writeString(this.privacyPolicyUrl);
            dest.writeString(this.appVersion);
            dest.writeString(this.appUpdateTime);
            dest.writeInt(this.deliveryType);
            dest.writeString(this.creativeId);
            dest.writeInt(this.promotedType);
        }

        /**
         * Writes fields in ascending field number, 1 to 17, skipping values of 0 and "". Every
         * string field must be non-null by the time this runs, because each is tested with
         * equals("").
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.template != 0L)
                output.writeInt64(1, this.template);
            if (!this.creativeContent.equals(""))
                output.writeString(2, this.creativeContent);
            if (!this.landingPage.equals(""))
                output.writeString(3, this.landingPage);
            if (!this.deepLinkUrl.equals(""))
                output.writeString(4, this.deepLinkUrl);
            if (!this.downloadUrl.equals(""))
                output.writeString(5, this.downloadUrl);
            if (!this.apkMd5.equals(""))
                output.writeString(6, this.apkMd5);
            if (!this.appName.equals(""))
                output.writeString(7, this.appName);
            if (!this.appIconUrl.equals(""))
                output.writeString(8, this.appIconUrl);
            if (!this.packageName.equals(""))
                output.writeString(9, this.packageName);
            if (!this.developer.equals(""))
                output.writeString(10, this.developer);
            if (!this.permissionDescUrl.equals(""))
                output.writeString(11, this.permissionDescUrl);
            if (!this.privacyPolicyUrl.equals(""))
                output.writeString(12, this.privacyPolicyUrl);
            if (!this.appVersion.equals(""))
                output.writeString(13, this.appVersion);
            if (!this.appUpdateTime.equals(""))
                output.writeString(14, this.appUpdateTime);
            // deliveryType goes between appUpdateTime (14) and creativeId (16) because writes
            // follow field numbers, not declaration order.
            if (this.deliveryType != 0)
                output.writeInt32(15, this.deliveryType);
            if (!this.creativeId.equals(""))
                output.writeString(16, this.creativeId);
            if (this.promotedType != 0)
                output.writeInt32(17, this.promotedType);
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo test for test, using computeInt64Size for the long, computeStringSize for
         * the strings and computeInt32Size for the two ints. A field added to one method must be
         * added to the other with the same condition, or the predicted size will disagree with the
         * bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.template != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.template);
            if (!this.creativeContent.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, this.creativeContent);
            if (!this.landingPage.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(3, this.landingPage);
            if (!this.deepLinkUrl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(4, this.deepLinkUrl);
            if (!this.downloadUrl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.downloadUrl);
            if (!this.apkMd5.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(6, this.apkMd5);
            if (!this.appName.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(7, this.appName);
            if (!this.appIconUrl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(8, this.appIconUrl);
            if (!this.packageName.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(9, this.packageName);
            if (!this.developer.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(10, this.developer);
            if (!this.permissionDescUrl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(11, this.permissionDescUrl);
            if (!this.privacyPolicyUrl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(12, this.privacyPolicyUrl);
            if (!this.appVersion.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(13, this.appVersion);
            if (!this.appUpdateTime.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(14, this.appUpdateTime);
            if (this.deliveryType != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.deliveryType);
            if (!this.creativeId.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(16, this.creativeId);
            if (this.promotedType != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.promotedType);
            return size;
        }

        /**
         * Each tag is the field number times eight, plus 0 for the long and the ints or plus 2 for
         * strings: template on 8, creativeContent on 18, creativeId on 16 * 8 + 2 = 130. A field
         * number that repeats in the input overwrites the earlier value instead of accumulating.
         */
        @Override
        public Adm mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 8) {
                    this.template = input.readInt64();
                    continue;
                }
                if (tag == 18) {
                    this.creativeContent = input.readString();
                    continue;
                }
                if (tag == 26) {
                    this.landingPage = input.readString();
                    continue;
                }
                if (tag == 34) {
                    this.deepLinkUrl = input.readString();
                    continue;
                }
                if (tag == 42) {
                    this.downloadUrl = input.readString();
                    continue;
                }
                if (tag == 50) {
                    this.apkMd5 = input.readString();
                    continue;
                }
                if (tag == 58) {
                    this.appName = input.readString();
                    continue;
                }
                if (tag == 66) {
                    this.appIconUrl = input.readString();
                    continue;
                }
                if (tag == 74) {
                    this.packageName = input.readString();
                    continue;
                }
                if (tag == 82) {
                    this.developer = input.readString();
                    continue;
                }
                if (tag == 90) {
                    this.permissionDescUrl = input.readString();
                    continue;
                }
                if (tag == 98) {
                    this.privacyPolicyUrl = input.readString();
                    continue;
                }
                if (tag == 106) {
                    this.appVersion = input.readString();
                    continue;
                }
                if (tag == 114) {
                    this.appUpdateTime = input.readString();
                    continue;
                }
                // 15 * 8 + 0 = 120, so this is deliveryType, read as an int by input.readInt32().
                if (tag == 120) {
                    this.deliveryType = input.readInt32();
                    continue;
                }
                if (tag == 130) {
                    this.creativeId = input.readString();
                    continue;
                }
                if (tag == 136) {
                    this.promotedType = input.readInt32();
                    continue;
                }
                // Unrecognized tags go to parseUnknownField, and a false result stops the merge
                // with the fields read so far.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Restores every field to 0 or "", sets cachedSize to -1 and returns this for chaining.
         */
        public Adm clear() {
            this.template = 0L;
            this.creativeContent = "";
            this.landingPage = "";
            this.deepLinkUrl = "";
            this.downloadUrl = "";
            this.apkMd5 = "";
            this.appName = "";
            this.appIconUrl = "";
            this.packageName = "";
            this.developer = "";
            this.permissionDescUrl = "";
            this.privacyPolicyUrl = "";
            this.appVersion = "";
            this.appUpdateTime = "";
            this.deliveryType = 0;
            this.creativeId = "";
            this.promotedType = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Groups one Adm, one Tracking and one VideoExt with a price and nurl. The wire form carries
     * all five. The Parcel form carries adm, tracking, price and nurl in that order.
     */
    public static final class Ad extends MessageNano implements Parcelable {
        private static volatile Ad[] _emptyArray;

        public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
            @Override
            public Ad createFromParcel(Parcel in) {
                return new Ad(in);
            }

            @Override
            public Ad[] newArray(int size) {
                return new Ad[size];
            }
        };

        /**
         * Null until it is assigned or until mergeFrom meets tag 10. writeTo omits it while null.
         */
        public Adm adm;

        /**
         * Field 4 on the wire, read on tag 32 = 4 * 8 + 0. A price of 0 is not written.
         */
        public int price;

        /**
         * Field 2 on the wire, tag 18. It is nested as a whole Tracking message.
         */
        public Tracking tracking;

        /**
         * Field 5 on the wire, tag 42. It must be non-null when writeTo or computeSerializedSize
         * runs, since both call equals on it.
         */
        public String nurl;

        /**
         * Field 3 on the wire, tag 26, created on demand by mergeFrom.
         */
        public VideoExt videoExt;

        public Ad() {
            clear();
        }

        /**
         * Shared zero-length Ad array. PosAd.clear stores it, so every cleared PosAd points at
         * this one instance.
         */
        public static Ad[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new Ad[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a new Ad whose nested messages stay null unless data contains their tags.
         */
        public static Ad parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Ad(), data);
        }

        public static Ad parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Ad().mergeFrom(input);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each readParcelable call is given its own class's loader so the Adm and Tracking
         * CREATORs can be found. The reads follow writeToParcel's order: adm, tracking, price,
         * nurl. A null written by writeParcelable comes back as null.
         */
        protected Ad(Parcel in) {
            this.adm = (Adm)in.readParcelable(Adm.class.getClassLoader());
            this.tracking = (Tracking)in.readParcelable(Tracking.class.getClassLoader());
            this.price = in.readInt();
            this.nurl = in.readString();
        }

        /**
         * The two nested objects go first because the Parcel constructor reads them first. flags
         * are passed on unchanged to both nested writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.adm, flags);
            dest.writeParcelable(this.tracking, flags);
            dest.writeInt(this.price);
            dest.writeString(this.nurl);
        }

        /**
         * Nested messages are passed to output.writeMessage(n, message) and are skipped only when
         * null, not when empty. An Ad holding an all-default Adm still writes field 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.adm != null)
                output.writeMessage(1, this.adm);
            if (this.tracking != null)
                output.writeMessage(2, this.tracking);
            if (this.videoExt != null)
                output.writeMessage(3, this.videoExt);
            if (this.price != 0)
                output.writeInt32(4, this.price);
            if (!this.nurl.equals(""))
                output.writeString(5, this.nurl);
            super.writeTo(output);
        }

        /**
         * Uses computeMessageSize for the three nested messages, computeStringSize for the string
         * and computeInt32Size for price, under the same null, zero and empty tests as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.adm != null)
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.adm);
            if (this.tracking != null)
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.tracking);
            if (this.videoExt != null)
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.videoExt);
            if (this.price != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.price);
            if (!this.nurl.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.nurl);
            return size;
        }

        /**
         * For tags 10, 18 and 26, an existing nested object is reused and merged into, so its
         * fields absent from this input keep their earlier values. A new object is made only when
         * the field is null. Example: two inputs that each carry part of an Adm combine into one
         * Adm.
         */
        @Override
        public Ad mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 10) {
                    if (this.adm == null)
                        this.adm = new Adm();
                    input.readMessage(this.adm);
                    continue;
                }
                if (tag == 18) {
                    if (this.tracking == null)
                        this.tracking = new Tracking();
                    input.readMessage(this.tracking);
                    continue;
                }
                if (tag == 26) {
                    if (this.videoExt == null)
                        this.videoExt = new VideoExt();
                    input.readMessage(this.videoExt);
                    continue;
                }
                // 4 * 8 + 0 = 32 gives price. It is read as an int by input.readInt32(), the same
                // call writeTo's int counterpart targets.
                if (tag == 32) {
                    this.price = input.readInt32();
                    continue;
                }
                if (tag == 42) {
                    this.nurl = input.readString();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Drops all three nested objects to null rather than clearing them in place. Any other
         * holder of the old Adm, Tracking or VideoExt keeps its contents.
         */
        public Ad clear() {
            this.adm = null;
            this.tracking = null;
            this.videoExt = null;
            this.price = 0;
            this.nurl = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Ties a posId (field 1) and a code and errMsg (fields 2 and 3) to a list of Ad entries (field
     * 4). It has no Parcel form.
     */
    public static final class PosAd extends MessageNano {
        private static volatile PosAd[] _emptyArray;

        /**
         * Starts as the shared Ad.emptyArray(). mergeFrom always builds a new array instead of
         * writing into the existing one, so the shared instance is never altered.
         */
        public Ad[] ad;

        /**
         * Field 2, read on tag 16. Zero is never written.
         */
        public int code;

        public String errMsg;

        /**
         * Field 1, a long read on tag 8.
         */
        public long posId;

        public PosAd() {
            clear();
        }

        public static PosAd[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new PosAd[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Returns a PosAd whose ad list contains only the Ad entries found in data.
         */
        public static PosAd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PosAd(), data);
        }

        public static PosAd parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PosAd().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.posId != 0L)
                output.writeInt64(1, this.posId);
            if (this.code != 0)
                output.writeInt32(2, this.code);
            if (!this.errMsg.equals(""))
                output.writeString(3, this.errMsg);
            // Each non-null Ad becomes its own field-4 entry. A null slot is skipped here and in
            // computeSerializedSize alike, so the two stay consistent.
            if (this.ad != null && this.ad.length > 0)
                for (int i = 0; i < this.ad.length; i++) {
                    Ad element = this.ad[i];
                    if (element != null)
                        output.writeMessage(4, element);
                }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.posId != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.posId);
            if (this.code != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
            if (!this.errMsg.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(3, this.errMsg);
            // Sums computeMessageSize(4, element) for each non-null Ad, which in turn depends on
            // each Ad's own computeSerializedSize.
            if (this.ad != null && this.ad.length > 0)
                for (int i = 0; i < this.ad.length; i++) {
                    Ad element = this.ad[i];
                    if (element != null)
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            return size;
        }

        @Override
        public PosAd mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 8) {
                    this.posId = input.readInt64();
                    continue;
                }
                if (tag == 16) {
                    this.code = input.readInt32();
                    continue;
                }
                if (tag == 26) {
                    this.errMsg = input.readString();
                    continue;
                }
                // Appends Ad messages the way Tracking appends strings. i from
                // getRepeatedFieldArrayLength(input, 34) new slots are each filled by a fresh Ad
                // passed to input.readMessage, with an input.readTag() after every slot but the
                // last. Example: with ad holding 1 and i = 2, slot 1 gets an Ad followed by
                // input.readTag(), and slot 2 gets an Ad while the loop's next input.readTag()
                // reads the following tag.
                if (tag == 34) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int k = (this.ad == null) ? 0 : this.ad.length;
                    Ad[] newArray = new Ad[i + k];
                    if (k != 0)
                        System.arraycopy(this.ad, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = new Ad();
                        input.readMessage(newArray[k]);
                        input.readTag();
                    }
                    newArray[k] = new Ad();
                    input.readMessage(newArray[k]);
                    this.ad = newArray;
                    continue;
                }
                // Unknown tags are handed to parseUnknownField. When it returns false the PosAd is
                // returned as it stands.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Uses Ad.emptyArray() rather than a new array, so every cleared PosAd shares one
         * zero-length array.
         */
        public PosAd clear() {
            this.posId = 0L;
            this.code = 0;
            this.errMsg = "";
            this.ad = Ad.emptyArray();
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Root of the second tree: code, errMsg and requestId as fields 1 to 3, a repeated PosAd list
     * as field 4, and ticket as field 5.
     */
    public static final class SspResponseComp extends MessageNano {
        private static volatile SspResponseComp[] _emptyArray;

        public int code;

        public String errMsg;

        /**
         * Filled only by mergeFrom's tag-34 branch, which appends rather than replaces.
         */
        public PosAd[] posAd;

        public String requestId;

        /**
         * Field 5, read on tag 42. It is written after all posAd entries because writeTo follows
         * field numbers.
         */
        public String ticket;

        public SspResponseComp() {
            clear();
        }

        /**
         * Same lazily created shared array pattern as the other classes, under the
         * InternalNano.LAZY_INIT_LOCK lock.
         */
        public static SspResponseComp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new SspResponseComp[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a whole SspResponseComp, recursing into PosAd and then Ad for each nested entry.
         */
        public static SspResponseComp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SspResponseComp(), data);
        }

        public static SspResponseComp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SspResponseComp().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0)
                output.writeInt32(1, this.code);
            if (!this.errMsg.equals(""))
                output.writeString(2, this.errMsg);
            if (!this.requestId.equals(""))
                output.writeString(3, this.requestId);
            // Each non-null PosAd is written as a separate field-4 entry, in array order.
            if (this.posAd != null && this.posAd.length > 0)
                for (int i = 0; i < this.posAd.length; i++) {
                    PosAd element = this.posAd[i];
                    if (element != null)
                        output.writeMessage(4, element);
                }
            if (!this.ticket.equals(""))
                output.writeString(5, this.ticket);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if (!this.errMsg.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
            if (!this.requestId.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(3, this.requestId);
            // The per-PosAd size term follows the same null-skipping rule as writeTo, so the
            // predicted size matches the entries actually written.
            if (this.posAd != null && this.posAd.length > 0)
                for (int i = 0; i < this.posAd.length; i++) {
                    PosAd element = this.posAd[i];
                    if (element != null)
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            if (!this.ticket.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.ticket);
            return size;
        }

        @Override
        public SspResponseComp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 8) {
                    this.code = input.readInt32();
                    continue;
                }
                if (tag == 18) {
                    this.errMsg = input.readString();
                    continue;
                }
                if (tag == 26) {
                    this.requestId = input.readString();
                    continue;
                }
                // Grows posAd from k to i + k slots, using i from
                // getRepeatedFieldArrayLength(input, 34). Each new PosAd is merged through
                // input.readMessage, and every slot except the last is followed by input.readTag().
                if (tag == 34) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int k = (this.posAd == null) ? 0 : this.posAd.length;
                    PosAd[] newArray = new PosAd[i + k];
                    if (k != 0)
                        System.arraycopy(this.posAd, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = new PosAd();
                        input.readMessage(newArray[k]);
                        input.readTag();
                    }
                    newArray[k] = new PosAd();
                    input.readMessage(newArray[k]);
                    this.posAd = newArray;
                    continue;
                }
                if (tag == 42) {
                    this.ticket = input.readString();
                    continue;
                }
                // Any tag outside 8, 18, 26, 34 and 42 is passed to parseUnknownField, which
                // decides whether reading goes on.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Resets posAd to the shared PosAd.emptyArray() and the strings to "", so writeTo's equals
         * checks never meet null right after a clear.
         */
        public SspResponseComp clear() {
            this.code = 0;
            this.errMsg = "";
            this.requestId = "";
            this.posAd = PosAd.emptyArray();
            this.ticket = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds two doubles (fields 1 and 2), an int limited to 0 to 3 on read (field 3), and three
     * strings (fields 4 to 6).
     */
    public static final class GeoComp extends MessageNano {
        private static volatile GeoComp[] _emptyArray;

        public double gc1;

        public double gc2;

        /**
         * Only 0 to 3 ever come from mergeFrom. A direct assignment of another value is still
         * written by writeTo.
         */
        public int gc3;

        public String gc4;

        public String gc5;

        public String gc6;

        public GeoComp() {
            clear();
        }

        /**
         * Same double-checked shared empty array as the other classes.
         */
        public static GeoComp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new GeoComp[0];
                }
            }
            return _emptyArray;
        }

        public static GeoComp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GeoComp(), data);
        }

        public static GeoComp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GeoComp().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares bit patterns rather than using !=. Only positive zero is skipped, while
            // -0.0, whose bits differ from 0.0, and NaN are written. With != instead, -0.0 would
            // be skipped.
            if (Double.doubleToLongBits(this.gc1) != Double.doubleToLongBits(0.0D))
                output.writeDouble(1, this.gc1);
            if (Double.doubleToLongBits(this.gc2) != Double.doubleToLongBits(0.0D))
                output.writeDouble(2, this.gc2);
            if (this.gc3 != 0)
                output.writeInt32(3, this.gc3);
            if (!this.gc4.equals(""))
                output.writeString(4, this.gc4);
            if (!this.gc5.equals(""))
                output.writeString(5, this.gc5);
            if (!this.gc6.equals(""))
                output.writeString(6, this.gc6);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same bit-pattern test as writeTo, so -0.0 is counted exactly when it is
            // written.
            if (Double.doubleToLongBits(this.gc1) != Double.doubleToLongBits(0.0D))
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.gc1);
            if (Double.doubleToLongBits(this.gc2) != Double.doubleToLongBits(0.0D))
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.gc2);
            if (this.gc3 != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gc3);
            if (!this.gc4.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(4, this.gc4);
            if (!this.gc5.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gc5);
            if (!this.gc6.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(6, this.gc6);
            return size;
        }

        @Override
        public GeoComp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                // Tag 9 is field 1 times eight plus 1, the type code these two doubles use.
                // input.readDouble() reads them, and tag 17 does the same for field 2.
                if (tag == 9) {
                    this.gc1 = input.readDouble();
                    continue;
                }
                if (tag == 17) {
                    this.gc2 = input.readDouble();
                    continue;
                }
                // Tag 24 is field 3 times eight plus 0.
                if (tag == 24) {
                    int value = input.readInt32();
                    // Only 0, 1, 2 and 3 are stored. Any other value is consumed and discarded,
                    // leaving gc3 as it was. Example: a 7 on tag 24 leaves gc3 unchanged, while a
                    // later 2 sets it to 2.
                    if (value == 0 || value == 1 || value == 2 || value == 3) {
                        this.gc3 = value;
                        continue;
                    }
                    continue;
                }
                if (tag == 34) {
                    this.gc4 = input.readString();
                    continue;
                }
                if (tag == 42) {
                    this.gc5 = input.readString();
                    continue;
                }
                if (tag == 50) {
                    this.gc6 = input.readString();
                    continue;
                }
                // Tags other than the six above are passed to parseUnknownField, and a false result
                // ends the merge.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Both doubles return to positive 0.0, which writeTo's bit test skips.
         */
        public GeoComp clear() {
            this.gc1 = 0.0D;
            this.gc2 = 0.0D;
            this.gc3 = 0;
            this.gc4 = "";
            this.gc5 = "";
            this.gc6 = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds string and int fields dc1 to dc17 plus one nested GeoComp at field 3 (dc3). dc3 is
     * declared last but is third in wire order.
     */
    public static final class DeviceComp extends MessageNano {
        private static volatile DeviceComp[] _emptyArray;

        public String dc1;

        public String dc2;

        public String dc4;

        public String dc5;

        public String dc6;

        public String dc7;

        /**
         * Field 8, read on tag 64. Any int value is stored.
         */
        public int dc8;

        /**
         * Field 9, read on tag 72, with no range check.
         */
        public int dc9;

        public String dc10;

        public String dc11;

        public String dc12;

        /**
         * Field 13, read on tag 104. mergeFrom keeps only values 0 to 5.
         */
        public int dc13;

        public String dc14;

        public String dc15;

        public String dc16;

        public String dc17;

        /**
         * Field 3, tag 26. It is null until assigned or merged, and writeTo skips it while null.
         */
        public GeoComp dc3;

        public DeviceComp() {
            clear();
        }

        public static DeviceComp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new DeviceComp[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Produces a DeviceComp in which dc3 stays null unless data holds tag 26.
         */
        public static DeviceComp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeviceComp(), data);
        }

        public static DeviceComp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DeviceComp().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.dc1.equals(""))
                output.writeString(1, this.dc1);
            if (!this.dc2.equals(""))
                output.writeString(2, this.dc2);
            // The nested GeoComp is written as field 3 between dc2 and dc4, matching the
            // field-number order of this method.
            if (this.dc3 != null)
                output.writeMessage(3, this.dc3);
            if (!this.dc4.equals(""))
                output.writeString(4, this.dc4);
            if (!this.dc5.equals(""))
                output.writeString(5, this.dc5);
            if (!this.dc6.equals(""))
                output.writeString(6, this.dc6);
            if (!this.dc7.equals(""))
                output.writeString(7, this.dc7);
            if (this.dc8 != 0)
                output.writeInt32(8, this.dc8);
            if (this.dc9 != 0)
                output.writeInt32(9, this.dc9);
            if (!this.dc10.equals(""))
                output.writeString(10, this.dc10);
            if (!this.dc11.equals(""))
                output.writeString(11, this.dc11);
            if (!this.dc12.equals(""))
                output.writeString(12, this.dc12);
            if (this.dc13 != 0)
                output.writeInt32(13, this.dc13);
            if (!this.dc14.equals(""))
                output.writeString(14, this.dc14);
            if (!this.dc15.equals(""))
                output.writeString(15, this.dc15);
            if (!this.dc16.equals(""))
                output.writeString(16, this.dc16);
            if (!this.dc17.equals(""))
                output.writeString(17, this.dc17);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.dc1.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, this.dc1);
            if (!this.dc2.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, this.dc2);
            // The nested size is measured with computeMessageSize(3, this.dc3), the same form Ad
            // uses for its nested messages.
            if (this.dc3 != null)
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.dc3);
            if (!this.dc4.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(4, this.dc4);
            if (!this.dc5.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.dc5);
            if (!this.dc6.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(6, this.dc6);
            if (!this.dc7.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(7, this.dc7);
            if (this.dc8 != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.dc8);
            if (this.dc9 != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.dc9);
            if (!this.dc10.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(10, this.dc10);
            if (!this.dc11.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(11, this.dc11);
            if (!this.dc12.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(12, this.dc12);
            if (this.dc13 != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.dc13);
            if (!this.dc14.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(14, this.dc14);
            if (!this.dc15.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(15, this.dc15);
            if (!this.dc16.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(16, this.dc16);
            if (!this.dc17.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(17, this.dc17);
            return size;
        }

        @Override
        public DeviceComp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 10) {
                    this.dc1 = input.readString();
                    continue;
                }
                if (tag == 18) {
                    this.dc2 = input.readString();
                    continue;
                }
                // An existing GeoComp is merged into, not replaced, so separate tag-26 runs
                // accumulate into one object.
                if (tag == 26) {
                    if (this.dc3 == null)
                        this.dc3 = new GeoComp();
                    input.readMessage(this.dc3);
                    continue;
                }
                if (tag == 34) {
                    this.dc4 = input.readString();
                    continue;
                }
                if (tag == 42) {
                    this.dc5 = input.readString();
                    continue;
                }
                if (tag == 50) {
                    this.dc6 = input.readString();
                    continue;
                }
                if (tag == 58) {
                    this.dc7 = input.readString();
                    continue;
                }
                if (tag == 64) {
                    this.dc8 = input.readInt32();
                    continue;
                }
                if (tag == 72) {
                    this.dc9 = input.readInt32();
                    continue;
                }
                if (tag == 82) {
                    this.dc10 = input.readString();
                    continue;
                }
                if (tag == 90) {
                    this.dc11 = input.readString();
                    continue;
                }
                if (tag == 98) {
                    this.dc12 = input.readString();
                    continue;
                }
                // 13 * 8 = 104. Values outside 0 to 5 are consumed but dropped, so an earlier
                // accepted value survives. Example: 4 followed by 9 leaves dc13 at 4.
                if (tag == 104) {
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.dc13 = value;
                        continue;
                    }
                    continue;
                }
                if (tag == 114) {
                    this.dc14 = input.readString();
                    continue;
                }
                if (tag == 122) {
                    this.dc15 = input.readString();
                    continue;
                }
                // Fields 16 and 17 arrive on tags 130 and 138, that is 16 * 8 + 2 and 17 * 8 + 2.
                if (tag == 130) {
                    this.dc16 = input.readString();
                    continue;
                }
                if (tag == 138) {
                    this.dc17 = input.readString();
                    continue;
                }
                // Unlisted tags go to parseUnknownField, which decides whether parsing continues.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Sets dc3 back to null rather than clearing the GeoComp, and sets every string to "" so
         * later equals calls are safe.
         */
        public DeviceComp clear() {
            this.dc1 = "";
            this.dc2 = "";
            this.dc3 = null;
            this.dc4 = "";
            this.dc5 = "";
            this.dc6 = "";
            this.dc7 = "";
            this.dc8 = 0;
            this.dc9 = 0;
            this.dc10 = "";
            this.dc11 = "";
            this.dc12 = "";
            this.dc13 = 0;
            this.dc14 = "";
            this.dc15 = "";
            this.dc16 = "";
            this.dc17 = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds appId as a long (field 1), appVer (field 2), appPkg (field 3), sdkVer (field 4) and
     * personalRecommendSwitch as an int (field 5). appVer is field 2 even though appPkg is
     * declared before it.
     */
    public static final class App extends MessageNano {
        private static volatile App[] _emptyArray;

        /**
         * Field 1, read on tag 8 by input.readInt64(). Zero is never written.
         */
        public long appId;

        public String appPkg;

        public String appVer;

        public String sdkVer;

        /**
         * Field 5, read on tag 40. Any int value is accepted.
         */
        public int personalRecommendSwitch;

        public App() {
            clear();
        }

        /**
         * Shared empty App array, created once under InternalNano.LAZY_INIT_LOCK.
         */
        public static App[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new App[0];
                }
            }
            return _emptyArray;
        }

        public static App parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new App(), data);
        }

        public static App parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new App().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appId != 0L)
                output.writeInt64(1, this.appId);
            if (!this.appVer.equals(""))
                output.writeString(2, this.appVer);
            if (!this.appPkg.equals(""))
                output.writeString(3, this.appPkg);
            if (!this.sdkVer.equals(""))
                output.writeString(4, this.sdkVer);
            // Written only when non-zero, so 0 and unset look the same to a reader of the output.
            if (this.personalRecommendSwitch != 0)
                output.writeInt32(5, this.personalRecommendSwitch);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.appId);
            if (!this.appVer.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(2, this.appVer);
            if (!this.appPkg.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appPkg);
            if (!this.sdkVer.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sdkVer);
            if (this.personalRecommendSwitch != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.personalRecommendSwitch);
            return size;
        }

        /**
         * Maps tag 18 to appVer and tag 26 to appPkg, following the field numbers in writeTo
         * rather than the declaration order.
         */
        @Override
        public App mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 8) {
                    this.appId = input.readInt64();
                    continue;
                }
                if (tag == 18) {
                    this.appVer = input.readString();
                    continue;
                }
                if (tag == 26) {
                    this.appPkg = input.readString();
                    continue;
                }
                if (tag == 34) {
                    this.sdkVer = input.readString();
                    continue;
                }
                if (tag == 40) {
                    this.personalRecommendSwitch = input.readInt32();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        public App clear() {
            this.appId = 0L;
            this.appVer = "";
            this.appPkg = "";
            this.sdkVer = "";
            this.personalRecommendSwitch = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds posId as a long (field 1), and adCount and adRewardTrigger as ints (fields 2 and 3).
     * All values are accepted on read.
     */
    public static final class Position extends MessageNano {
        private static volatile Position[] _emptyArray;

        public int adCount;

        public int adRewardTrigger;

        public long posId;

        public Position() {
            clear();
        }

        /**
         * SspRequestComp.clear stores this shared array as its empty position list.
         */
        public static Position[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new Position[0];
                }
            }
            return _emptyArray;
        }

        public static Position parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Position(), data);
        }

        public static Position parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Position().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields with value 0 are left out, so a Position with all three at zero writes only
            // whatever super.writeTo adds.
            if (this.posId != 0L)
                output.writeInt64(1, this.posId);
            if (this.adCount != 0)
                output.writeInt32(2, this.adCount);
            if (this.adRewardTrigger != 0)
                output.writeInt32(3, this.adRewardTrigger);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.posId != 0L)
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.posId);
            if (this.adCount != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.adCount);
            if (this.adRewardTrigger != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.adRewardTrigger);
            return size;
        }

        @Override
        public Position mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                // Tags 8, 16 and 24 are fields 1, 2 and 3 times eight, all read as varying-size
                // integers by readInt64() or readInt32().
                if (tag == 8) {
                    this.posId = input.readInt64();
                    continue;
                }
                if (tag == 16) {
                    this.adCount = input.readInt32();
                    continue;
                }
                if (tag == 24) {
                    this.adRewardTrigger = input.readInt32();
                    continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        public Position clear() {
            this.posId = 0L;
            this.adCount = 0;
            this.adRewardTrigger = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Root of the first tree: requestId (field 1), a nested App (2), a nested DeviceComp (3),
     * repeated Position entries (4), and timestamp and sdkTicket as strings (5 and 6).
     */
    public static final class SspRequestComp extends MessageNano {
        private static volatile SspRequestComp[] _emptyArray;

        public App app;

        public DeviceComp device;

        /**
         * Initialized by clear to Position.emptyArray(). mergeFrom builds a new array on every
         * tag-34 run.
         */
        public Position[] position;

        public String requestId;

        public String sdkTicket;

        /**
         * Held as a string, field 5, and skipped when "".
         */
        public String timestamp;

        public SspRequestComp() {
            clear();
        }

        public static SspRequestComp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new SspRequestComp[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Parses the full tree, creating App and DeviceComp only if their tags appear.
         */
        public static SspRequestComp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SspRequestComp(), data);
        }

        public static SspRequestComp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SspRequestComp().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.requestId.equals(""))
                output.writeString(1, this.requestId);
            if (this.app != null)
                output.writeMessage(2, this.app);
            if (this.device != null)
                output.writeMessage(3, this.device);
            // Each non-null Position is written as its own field-4 entry. null slots are skipped.
            if (this.position != null && this.position.length > 0)
                for (int i = 0; i < this.position.length; i++) {
                    Position element = this.position[i];
                    if (element != null)
                        output.writeMessage(4, element);
                }
            if (!this.timestamp.equals(""))
                output.writeString(5, this.timestamp);
            if (!this.sdkTicket.equals(""))
                output.writeString(6, this.sdkTicket);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.requestId.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(1, this.requestId);
            if (this.app != null)
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.app);
            if (this.device != null)
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.device);
            // Counts each non-null Position with computeMessageSize(4, element), mirroring
            // writeTo's loop.
            if (this.position != null && this.position.length > 0)
                for (int i = 0; i < this.position.length; i++) {
                    Position element = this.position[i];
                    if (element != null)
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            if (!this.timestamp.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(5, this.timestamp);
            if (!this.sdkTicket.equals(""))
                size += CodedOutputByteBufferNano.computeStringSize(6, this.sdkTicket);
            return size;
        }

        @Override
        public SspRequestComp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 10) {
                    this.requestId = input.readString();
                    continue;
                }
                // An App already present is merged into, so a second tag-18 run updates its fields
                // instead of replacing the App.
                if (tag == 18) {
                    if (this.app == null)
                        this.app = new App();
                    input.readMessage(this.app);
                    continue;
                }
                if (tag == 26) {
                    if (this.device == null)
                        this.device = new DeviceComp();
                    input.readMessage(this.device);
                    continue;
                }
                // Appends i new Position objects, using i from
                // getRepeatedFieldArrayLength(input, 34), after the k already stored. Each object
                // is merged through input.readMessage, with input.readTag() after every slot
                // except the last. Example: with k = 0 and i = 1, no loop turn runs and only slot
                // 0 is filled.
                if (tag == 34) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int k = (this.position == null) ? 0 : this.position.length;
                    Position[] newArray = new Position[i + k];
                    if (k != 0)
                        System.arraycopy(this.position, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = new Position();
                        input.readMessage(newArray[k]);
                        input.readTag();
                    }
                    newArray[k] = new Position();
                    input.readMessage(newArray[k]);
                    this.position = newArray;
                    continue;
                }
                if (tag == 42) {
                    this.timestamp = input.readString();
                    continue;
                }
                if (tag == 50) {
                    this.sdkTicket = input.readString();
                    continue;
                }
                // Tags not handled above go to parseUnknownField, and a false answer returns the
                // request as parsed so far.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Drops app and device to null and points position at the shared empty array, leaving
         * every string at "".
         */
        public SspRequestComp clear() {
            this.requestId = "";
            this.app = null;
            this.device = null;
            this.position = Position.emptyArray();
            this.timestamp = "";
            this.sdkTicket = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Holds nine string lists with the same encoding as Tracking: fields 1 (startTrackUrls) to 9
     * (rewardTrackUrls). It is held by Ad.videoExt and has no Parcel form.
     */
    public static final class VideoExt extends MessageNano {
        private static volatile VideoExt[] _emptyArray;

        public String[] closeTrackUrls;

        public String[] completeTrackUrls;

        public String[] halfTrackUrls;

        public String[] pauseTrackUrls;

        public String[] quarterTrackUrls;

        public String[] resumeTrackUrls;

        public String[] rewardTrackUrls;

        public String[] startTrackUrls;

        public String[] threeQuarterTrackUrls;

        public VideoExt() {
            clear();
        }

        /**
         * Lazily creates one shared zero-length VideoExt array, locking on
         * InternalNano.LAZY_INIT_LOCK only while it is still null.
         */
        public static VideoExt[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null)
                        _emptyArray = new VideoExt[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Returns a VideoExt whose lists hold only entries found in data. The rest keep the
         * EMPTY_STRING_ARRAY value from clear.
         */
        public static VideoExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoExt(), data);
        }

        public static VideoExt parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VideoExt().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element of each list becomes its own entry under that list's field
            // number. null elements and null lists write nothing.
            if (this.startTrackUrls != null && this.startTrackUrls.length > 0)
                for (int i = 0; i < this.startTrackUrls.length; i++) {
                    String element = this.startTrackUrls[i];
                    if (element != null)
                        output.writeString(1, element);
                }
            if (this.quarterTrackUrls != null && this.quarterTrackUrls.length > 0)
                for (int i = 0; i < this.quarterTrackUrls.length; i++) {
                    String element = this.quarterTrackUrls[i];
                    if (element != null)
                        output.writeString(2, element);
                }
            if (this.halfTrackUrls != null && this.halfTrackUrls.length > 0)
                for (int i = 0; i < this.halfTrackUrls.length; i++) {
                    String element = this.halfTrackUrls[i];
                    if (element != null)
                        output.writeString(3, element);
                }
            if (this.threeQuarterTrackUrls != null && this.threeQuarterTrackUrls.length > 0)
                for (int i = 0; i < this.threeQuarterTrackUrls.length; i++) {
                    String element = this.threeQuarterTrackUrls[i];
                    if (element != null)
                        output.writeString(4, element);
                }
            if (this.pauseTrackUrls != null && this.pauseTrackUrls.length > 0)
                for (int i = 0; i < this.pauseTrackUrls.length; i++) {
                    String element = this.pauseTrackUrls[i];
                    if (element != null)
                        output.writeString(5, element);
                }
            if (this.resumeTrackUrls != null && this.resumeTrackUrls.length > 0)
                for (int i = 0; i < this.resumeTrackUrls.length; i++) {
                    String element = this.resumeTrackUrls[i];
                    if (element != null)
                        output.writeString(6, element);
                }
            if (this.completeTrackUrls != null && this.completeTrackUrls.length > 0)
                for (int i = 0; i < this.completeTrackUrls.length; i++) {
                    String element = this.completeTrackUrls[i];
                    if (element != null)
                        output.writeString(7, element);
                }
            if (this.closeTrackUrls != null && this.closeTrackUrls.length > 0)
                for (int i = 0; i < this.closeTrackUrls.length; i++) {
                    String element = this.closeTrackUrls[i];
                    if (element != null)
                        output.writeString(8, element);
                }
            if (this.rewardTrackUrls != null && this.rewardTrackUrls.length > 0)
                for (int i = 0; i < this.rewardTrackUrls.length; i++) {
                    String element = this.rewardTrackUrls[i];
                    if (element != null)
                        output.writeString(9, element);
                }
            // super.writeTo runs after the nine lists, the same ordering every class here uses.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from super's size and, per list, adds computeStringSizeNoTag(element) for each
            // non-null element plus 1 per such element. Example: a startTrackUrls of {"a", "b"}
            // adds computeStringSizeNoTag("a") + computeStringSizeNoTag("b") + 2.
            int size = super.computeSerializedSize();
            if (this.startTrackUrls != null && this.startTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.startTrackUrls.length; i++) {
                    String element = this.startTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // As in Tracking, the flat 1 per entry pairs with the one-byte tag written before
                // each element. All tags here are between 10 and 74.
                size += 1 * dataCount;
            }
            if (this.quarterTrackUrls != null && this.quarterTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.quarterTrackUrls.length; i++) {
                    String element = this.quarterTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.halfTrackUrls != null && this.halfTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.halfTrackUrls.length; i++) {
                    String element = this.halfTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.threeQuarterTrackUrls != null && this.threeQuarterTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.threeQuarterTrackUrls.length; i++) {
                    String element = this.threeQuarterTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.pauseTrackUrls != null && this.pauseTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.pauseTrackUrls.length; i++) {
                    String element = this.pauseTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.resumeTrackUrls != null && this.resumeTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.resumeTrackUrls.length; i++) {
                    String element = this.resumeTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.completeTrackUrls != null && this.completeTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.completeTrackUrls.length; i++) {
                    String element = this.completeTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.closeTrackUrls != null && this.closeTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.closeTrackUrls.length; i++) {
                    String element = this.closeTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.rewardTrackUrls != null && this.rewardTrackUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.rewardTrackUrls.length; i++) {
                    String element = this.rewardTrackUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Uses the same append scheme as Tracking.mergeFrom. Tags 10 to 74 in steps of 8 select
         * the nine lists, each run grows its list by i from getRepeatedFieldArrayLength, and every
         * slot but the last is followed by input.readTag().
         */
        @Override
        public VideoExt mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0)
                    return this;
                if (tag == 10) {
                    // Example: with 1 stored URL and i = 2, newArray has 3 slots. Slot 1 is read
                    // and followed by input.readTag(), and slot 2 is read without one, leaving the
                    // next tag for the loop.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int k = (this.startTrackUrls == null) ? 0 : this.startTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.startTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.startTrackUrls = newArray;
                    continue;
                }
                if (tag == 18) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k = (this.quarterTrackUrls == null) ? 0 : this.quarterTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.quarterTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.quarterTrackUrls = newArray;
                    continue;
                }
                if (tag == 26) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int k = (this.halfTrackUrls == null) ? 0 : this.halfTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.halfTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.halfTrackUrls = newArray;
                    continue;
                }
                if (tag == 34) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int k = (this.threeQuarterTrackUrls == null) ? 0 : this.threeQuarterTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.threeQuarterTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.threeQuarterTrackUrls = newArray;
                    continue;
                }
                if (tag == 42) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int k = (this.pauseTrackUrls == null) ? 0 : this.pauseTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.pauseTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.pauseTrackUrls = newArray;
                    continue;
                }
                if (tag == 50) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int k = (this.resumeTrackUrls == null) ? 0 : this.resumeTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.resumeTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.resumeTrackUrls = newArray;
                    continue;
                }
                if (tag == 58) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int k = (this.completeTrackUrls == null) ? 0 : this.completeTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.completeTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.completeTrackUrls = newArray;
                    continue;
                }
                // closeTrackUrls is field 8 here (tag 66), unlike Tracking's field 5. The two
                // classes number their close lists differently.
                if (tag == 66) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int k = (this.closeTrackUrls == null) ? 0 : this.closeTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.closeTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.closeTrackUrls = newArray;
                    continue;
                }
                // rewardTrackUrls, field 9, arrives as 9 * 8 + 2 = 74.
                if (tag == 74) {
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int k = (this.rewardTrackUrls == null) ? 0 : this.rewardTrackUrls.length;
                    String[] newArray = new String[i + k];
                    if (k != 0)
                        System.arraycopy(this.rewardTrackUrls, 0, newArray, 0, k);
                    for (; k < newArray.length - 1; k++) {
                        newArray[k] = input.readString();
                        input.readTag();
                    }
                    newArray[k] = input.readString();
                    this.rewardTrackUrls = newArray;
                    continue;
                }
                // Any other tag is handed to parseUnknownField, which decides whether reading
                // continues.
                if (!WireFormatNano.parseUnknownField(input, tag))
                    return this;
            }
        }

        /**
         * Resets all nine lists to EMPTY_STRING_ARRAY and cachedSize to -1, and returns this so
         * calls can chain.
         */
        public VideoExt clear() {
            this.startTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.quarterTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.halfTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.threeQuarterTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.pauseTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.resumeTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.completeTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.closeTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.rewardTrackUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }
    }
}
