package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.AbstractMessageLite;
import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Container for the response message types and the read-only views that their messages and
 * builders share. It holds no state of its own.
 */
public final class TapAdResp {

    public interface AdMetaOrBuilder extends MessageLiteOrBuilder {
        String getToken();

        ByteString getTokenBytes();

        int getCode();

        long getFileSize();
    }

    public interface PlacementOrBuilder extends MessageLiteOrBuilder {
        boolean hasVideo();

        int getCount2();

        String getPlacementId();

        ByteString getPlacementIdBytes();

        Material getImage();
    }

    public interface CreativeOrBuilder extends MessageLiteOrBuilder {
        List<ElementInfo> getItemList2();

        ElementInfo getItem2(int i);

        String getTitle();

        ByteString getDescriptionBytes();

        MaterialType getMaterialType();

        int getWidth();
        int getHeight3();

        List<Material> getImageList();

        String getLandingUrl();

        int getImageCount();

        Material getImage(int i);

        ByteString getTitleBytes();

        String getDescription();

        ByteString getLandingUrlBytes();
    }

    public interface ImageOrBuilder extends MessageLiteOrBuilder {
        ByteString getImageUrlBytes();

        String getImageUrl();

        int getImageWidth();

        int getImageHeight();
    }

    public interface ActionOrBuilder extends MessageLiteOrBuilder {
        InteractionType getInteractionType();

        String getClickUrl();

        int getDelay();

        String getDeepLinkUrl();

        int getCloseCount();

        LandingType getLandingType();

        String getDownloadUrl();

        TriggerStyle getTriggerStyle();

        ByteString getClickBytes();

        String getAppName2();

        ByteString getButtonTextBytes2();

        ByteString getDownloadUrlBytes();

        int getClickCount();

        String getButtonText();

        ByteString getButtonTextBytes();

        int getDeeplinkAction();

        ByteString getAppBytes();

        ByteString getAppNameBytes3();

        String getPackageName3();
    }

    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

        String getDeveloper();

        String getDeveloperName();

        ByteString getAppVersionBytes();

        ByteString getAppDescriptionBytes();

        ByteString getAppNameBytes();

        String getPrivacyUrl();

        long getDownloadCount();

        boolean hasAppIcon();

        float getRating();

        String getAppVersion();

        List<Extra> getItemList();

        String getPermissionsUrl();

        String getAppId();

        String getPackageName2();

        ByteString getAppNameBytes2();

        String getAppName();

        ByteString getAppVersionBytes2();

        long getUpdateTime();

        ByteString getPermissionsBytes();

        String getAppDescription();

        String getDescription2();

        Material getIcon();

        int getPermissionCount();

        Extra getItem(int i);

        ByteString getCategoryBytes();

        String getPackageName();

        long getApkSize();

        ByteString getIconBytes();

        ByteString getAppIdBytes();

        ByteString getDeveloperBytes();

        ByteString getPackageNameBytes();
    }

    public interface CountOrBuilder extends MessageLiteOrBuilder {
        int getCount();
    }

    public interface AdListOrBuilder extends MessageLiteOrBuilder {

        String getUrl();

        int getAdsSize();

        Ad getAds(int i);

        ByteString getIdBytes();

        String getRequestId();

        List<Ad> getAdsList();

        ByteString getNameBytes();

        int getAdsCount();

        String getMessage();

        ByteString getUrlBytes();
    }

    /**
     * Message with four int32 fields, numbered 1 to 4 and stored in left_, top_, right_ and
     * bottom_. An instance is not changed once it is built. Changes go through PaddingInfoBuilder,
     * which copies the message before writing.
     */
    public static final class PaddingInfo extends GeneratedMessageLite<PaddingInfo, PaddingInfo.PaddingInfoBuilder> implements SizeInfoOrBuilder {
        /**
         * Shared default, frozen in the static block below. Every parse and newBuilder starts from
         * it without altering it.
         */
        private static final PaddingInfo DEFAULT_INSTANCE = new PaddingInfo();

        /**
         * Created lazily under GET_PARSER. It is volatile so that the double-checked locking there
         * publishes a fully built parser.
         */
        private static volatile Parser<PaddingInfo> PARSER;

        public static final int LEFT_FIELD_NUMBER = 1;
        private int left_;
        public static final int TOP_FIELD_NUMBER = 2;
        private int top_;
        public static final int RIGHT_FIELD_NUMBER = 3;
        private int right_;
        public static final int BOTTOM_FIELD_NUMBER = 4;
        private int bottom_;


        /**
         * The view names differ from the field names. getMinWidth reads field 1 (left_), getHeight
         * reads field 2 (top_), getMaxWidth reads field 3 (right_) and getMaxHeight reads field 4
         * (bottom_).
         */
        @Override
        public int getMinWidth() {
            return left_;
        }

        @Override
        public int getHeight() {
            return top_;
        }

        @Override
        public int getMaxWidth() {
            return right_;
        }

        @Override
        public int getMaxHeight() {
            return bottom_;
        }
        /**
         * The private setters change the message in place. They are reached only through the
         * builder, after copyOnWrite.
         */
        private void setLeft(int value) {

            left_ = value;
        }

        private void setTop(int value) {

            top_ = value;
        }

        private void setRight(int value) {

            right_ = value;
        }

        private void setBottom(int value) {

            bottom_ = value;
        }

        /**
         * Zero is the proto3 default, so a cleared field is left out of writeTo and
         * getSerializedSize.
         */
        private void clearLeft() {

            left_ = 0;
        }

        private void clearTop() {

            top_ = 0;
        }

        private void clearRight() {

            right_ = 0;
        }

        private void clearBottom() {

            bottom_ = 0;
        }

        public static PaddingInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PaddingInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PaddingInfoBuilder newBuilder(PaddingInfo prototype) {
            // Merging into a builder of the default gives a fresh copy. The prototype and the
            // default instance stay unchanged.
            return (PaddingInfoBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<PaddingInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Every parse helper starts from DEFAULT_INSTANCE and throws
         * InvalidProtocolBufferException, an IOException, on malformed input. Fields absent from
         * the data read as zero.
         */
        public static PaddingInfo parseBytes(ByteString data) throws InvalidProtocolBufferException {
            return (PaddingInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PaddingInfo parseBytesWithRegistry(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (PaddingInfo) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static PaddingInfo parseStream(CodedInputStream input) throws IOException {
            return (PaddingInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PaddingInfo parseStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (PaddingInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static PaddingInfo parseDelimited(InputStream input) throws IOException {
            return (PaddingInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PaddingInfo parseDelimitedWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (PaddingInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static PaddingInfo parseArray(byte[] data) throws InvalidProtocolBufferException {
            return (PaddingInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PaddingInfo parseArrayWithRegistry(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (PaddingInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static PaddingInfo parseInput(InputStream input) throws IOException {
            return (PaddingInfo) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PaddingInfo parseInputWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (PaddingInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Single dispatch point that the runtime calls for construction, merging, parsing and
         * parser lookup. It declares no checked exceptions, which is why the stream errors below
         * are wrapped in RuntimeException.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PaddingInfo();
                // A non-null result means initialized. There are no required fields, so every
                // instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new PaddingInfoBuilder();
                case VISIT:

                    Visitor visitor = (Visitor) arg0;
                    PaddingInfo other = (PaddingInfo) arg1;

                    // Each side gets a has-value flag, computed as non-zero. When merging, a
                    // non-zero value in other replaces this one, and a zero in other keeps this
                    // one. For example, left_=5 with other.left_=0 stays 5, and with other.left_=7
                    // becomes 7.
                    this.left_ = visitor.visitInt(this.left_ != 0, this.left_, other.left_ != 0, other.left_);

                    this.top_ = visitor.visitInt(this.top_ != 0, this.top_, other.top_ != 0, other.top_);

                    this.right_ = visitor.visitInt(this.right_ != 0, this.right_, other.right_ != 0, other.right_);

                    this.bottom_ = visitor.visitInt(this.bottom_ != 0, this.bottom_, other.bottom_ != 0, other.bottom_);

                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;

                    return this;
                case MERGE_FROM_STREAM:


                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads until readTag returns 0 at the end of the input. A tag is the field
                    // number shifted left three bits, or'd with the wire type. So varint fields 1
                    // to 4 arrive as 8, 16, 24 and 32.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.left_ = input.readInt32();
                                    break;
                                case 16:
                                    this.top_ = input.readInt32();
                                    break;
                                case 24:
                                    this.right_ = input.readInt32();
                                    break;
                                case 32:
                                    this.bottom_ = input.readInt32();
                                    break;
                                // Unknown fields are skipped, so data carrying extra fields still
                                // parses. skipField returns false on an end-group tag, and that
                                // ends the loop.
                                default:
                                    boolean skipped = input.skipField(tag);
                                    if (!skipped) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so the caller can see what was
                            // read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Only the message text of the IOException is kept. Its cause is not
                            // chained.
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                // MERGE_FROM_STREAM also ends up here by falling through after its loop, and
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The unsynchronized read keeps later calls lock-free. The second check inside
                    // the lock stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (PaddingInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

        }

        /**
         * Zero values are not written, since proto3 does not send default-valued scalars. The
         * fields and conditions here must match getSerializedSize, or the computed size will
         * disagree with the bytes written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.left_ != 0) {
                output.writeInt32(1, this.left_);
            }

            if (this.top_ != 0) {
                output.writeInt32(2, this.top_);
            }

            if (this.right_ != 0) {
                output.writeInt32(3, this.right_);
            }

            if (this.bottom_ != 0) {
                output.writeInt32(4, this.bottom_);
            }

        }

        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. Caching holds only because a
            // built instance is no longer changed. For example, left_=300 alone costs 1 tag byte
            // plus 2 varint bytes, 3 in all. A negative int32 takes 10 varint bytes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.left_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.left_);
                }

                if (this.top_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.top_);
                }

                if (this.right_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.right_);
                }

                if (this.bottom_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.bottom_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            // Must run after DEFAULT_INSTANCE is assigned, because static initializers run in
            // source order.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private PaddingInfo() {

        }

        /**
         * Holds a private copy of the message. Each setter and clear calls copyOnWrite first, so a
         * message already returned by build() is never changed afterwards.
         */
        public static final class PaddingInfoBuilder extends GeneratedMessageLite.Builder<PaddingInfo, PaddingInfoBuilder> implements SizeInfoOrBuilder {

            private PaddingInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getMinWidth() {
                return ((PaddingInfo) this.instance).getMinWidth();
            }

            @Override
            public int getHeight() {
                return ((PaddingInfo) this.instance).getHeight();
            }

            public PaddingInfoBuilder setLeft(int value) {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).setLeft(value);
                return this;
            }

            @Override
            public int getMaxWidth() {
                return ((PaddingInfo) this.instance).getMaxWidth();
            }

            @Override
            public int getMaxHeight() {
                return ((PaddingInfo) this.instance).getMaxHeight();
            }

            public PaddingInfoBuilder setTop(int value) {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).setTop(value);
                return this;
            }

            public PaddingInfoBuilder setRight(int value) {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).setRight(value);
                return this;
            }

            public PaddingInfoBuilder setBottom(int value) {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).setBottom(value);
                return this;
            }

            public PaddingInfoBuilder clearLeft() {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).clearLeft();
                return this;
            }

            public PaddingInfoBuilder clearTop() {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).clearTop();
                return this;
            }

            public PaddingInfoBuilder clearRight() {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).clearRight();
                return this;
            }

            public PaddingInfoBuilder clearBottom() {
                this.copyOnWrite();

                ((PaddingInfo) this.instance).clearBottom();
                return this;
            }
        }
    }

    /**
     * Read view shared by PaddingInfo and its builder. See PaddingInfo.getMinWidth for which field
     * each getter reads.
     */
    public interface SizeInfoOrBuilder extends MessageLiteOrBuilder {
        int getMinWidth();

        int getHeight();

        int getMaxWidth();

        int getMaxHeight();
    }


    /**
     * Message with a string field 1 (value_) and an int64 field 2 (count_), exposed through
     * TrackingOrBuilder as getData and getSize. Its builder is TokenInfoBuilder.
     */
    public static final class Extra extends GeneratedMessageLite<Extra, Extra.TokenInfoBuilder> implements TrackingOrBuilder {
        private static final Extra DEFAULT_INSTANCE = new Extra();
        private static volatile Parser<Extra> PARSER;

        public static final int VALUE_FIELD_NUMBER = 1;
        private String value_ = "";

        public static final int COUNT_FIELD_NUMBER = 2;
        private long count_;


        private void clearValue() {

            // Resets to the default instance's value rather than to null, so value_ is never null.
            this.value_ = getDefaultInstance().getData();
        }

        private void clearCount() {

            this.count_ = 0L;
        }

        public static Extra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TokenInfoBuilder newBuilder() {
            return (TokenInfoBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static TokenInfoBuilder newBuilder(Extra prototype) {
            return (TokenInfoBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Extra> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Extra parseBytes(ByteString data) throws InvalidProtocolBufferException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Extra parseBytesWithRegistry(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Extra parseStream(CodedInputStream input) throws IOException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Extra parseStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Extra parseDelimited(InputStream input) throws IOException {
            return (Extra) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Extra parseDelimitedWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Extra) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Extra parseArray(byte[] data) throws InvalidProtocolBufferException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Extra parseArrayWithRegistry(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Extra parseInput(InputStream input) throws IOException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Extra parseInputWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Extra) parseFrom(DEFAULT_INSTANCE, input, registry);
        }


        private void setCount(long value) {

            this.count_ = value;
        }

        @Override
        public String getData() {
            return this.value_;
        }

        /**
         * Encodes value_ again on every call and returns a new ByteString each time.
         */
        @Override
        public ByteString getDataBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        @Override
        public long getSize() {
            return this.count_;
        }


        /**
         * Null is rejected so value_ never holds null. writeTo and the VISIT case call isEmpty on
         * it.
         */
        private void setValue(String value) {
            if (value != null) {
                this.value_ = value;
            } else {
                throw new NullPointerException();
            }
        }

        private void setValueBytes(ByteString value) {
            if (value != null) {
                // Bytes that are not valid UTF-8 are rejected before value_ is changed.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.value_ = value.toStringUtf8();
            } else {
                throw new NullPointerException();
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Extra();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new TokenInfoBuilder();
                case VISIT:

                    Visitor visitor = (Visitor) arg0;
                    Extra other = (Extra) arg1;

                    // A non-empty value in other replaces this one, and an empty one keeps it.
                    // count_ follows the same rule with zero.
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);

                    this.count_ = visitor.visitLong(this.count_ != 0L, this.count_, other.count_ != 0L, other.count_);

                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;

                    return this;
                case MERGE_FROM_STREAM:

                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 (length-delimited), (1 << 3)
                                // | 2. readStringRequireUtf8 fails the parse on invalid UTF-8.
                                case 10:
                                    String value = input.readStringRequireUtf8();

                                    this.value_ = value;
                                    break;
                                // Tag 16 is field 2 as a varint, (2 << 3) | 0.
                                case 16:
                                    this.count_ = input.readInt64();
                                    break;
                                default:
                                    boolean skipped = input.skipField(tag);
                                    if (!skipped) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                // Also reached by falling through from MERGE_FROM_STREAM once the loop ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Extra.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Empty strings and zero counts are not written. A negative count still costs 10 varint
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.value_.isEmpty()) {
                output.writeString(1, this.getData());
            }

            if (this.count_ != 0L) {
                output.writeInt64(2, this.count_);
            }

        }

        /**
         * For example, value_ "abc" with count_ 1 gives 1 tag + 1 length + 3 bytes for field 1,
         * plus 1 tag + 1 byte for field 2, 7 bytes in all.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.value_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getData());
                }

                if (this.count_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.count_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            // Must stay after DEFAULT_INSTANCE is assigned, as in PaddingInfo.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Extra() {

        }

        /**
         * Builder for Extra. Every setter and clear calls copyOnWrite before writing, as
         * PaddingInfoBuilder does.
         */
        public static final class TokenInfoBuilder extends GeneratedMessageLite.Builder<Extra, TokenInfoBuilder> implements TrackingOrBuilder {

            private TokenInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public TokenInfoBuilder clearCount() {
                this.copyOnWrite();

                ((Extra) this.instance).clearCount();
                return this;
            }

            public TokenInfoBuilder clearValue() {
                this.copyOnWrite();

                ((Extra) this.instance).clearValue();
                return this;
            }

            @Override
            public String  getData() {
                return ((Extra) this.instance).getData();
            }

            @Override
            public ByteString getDataBytes() {
                return ((Extra) this.instance).getDataBytes();
            }

            @Override
            public long getSize() {
                return ((Extra) this.instance).getSize();
            }

            public TokenInfoBuilder setValue(String value) {
                this.copyOnWrite();

                ((Extra) this.instance).setValue(value);
                return this;
            }

            public TokenInfoBuilder setValueBytes(ByteString value) {
                this.copyOnWrite();

                ((Extra) this.instance).setValueBytes(value);
                return this;
            }

            public TokenInfoBuilder setCount(long value) {
                this.copyOnWrite();

                ((Extra) this.instance).setCount(value);
                return this;
            }
        }
    }

    /**
     * Read view shared by Extra and its builder. getData and getDataBytes read field 1, and
     * getSize reads field 2.
     */
    public interface TrackingOrBuilder extends MessageLiteOrBuilder {

        ByteString getDataBytes();
        long getSize();

        String getData();
    }



    /**
     * Message whose field numbers are listed below. String fields start from their defaults, and
     * items starts as the shared empty list.
     */
    public static final class AppInfo2 extends GeneratedMessageLite<AppInfo2, AppInfo2.AppInfoBuilder> implements AppInfoOrBuilder {
        public static final int PRIORITY_FIELD_NUMBER = 1;
        public static final int APK_SIZE_FIELD_NUMBER = 2;
        public static final int APP_NAME_FIELD_NUMBER = 3;
        public static final int APP_VERSION_FIELD_NUMBER = 4;
        public static final int APP_VERSION_FIELD_NUMBER2 = 5;
        public static final int DEVELOPER_NAME_FIELD_NUMBER = 6;
        public static final int PERMISSIONS_URL_FIELD_NUMBER = 7;
        public static final int PRIVACY_URL_FIELD_NUMBER = 8;
        public static final int VERSION_DESC_FIELD_NUMBER = 9;
        public static final int ICON_URL_FIELD_NUMBER = 10;
        public static final int DETAIL_FIELD_NUMBER = 11;
        public static final int IMAGE_FIELD_NUMBER = 12;
        public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 13;
        public static final int MD5_FIELD_NUMBER = 14;
        public static final int CHANGELOG_FIELD_NUMBER = 15;
        public static final int UPDATE_TIME_FIELD_NUMBER = 16;
        public static final int SIGN_FIELD_NUMBER = 17;
        private static volatile Parser<AppInfo2> PARSER;
        /**
         * Declared before the static block, which must stay below it so that makeImmutable sees an
         * assigned instance.
         */
        private static final AppInfo2 DEFAULT_INSTANCE = new AppInfo2();
        private int bitField0_;
        private long downloadCount;
        private float rating;
        private Material icon;
        private long apkSize;
        private long updateTime;
        private String appName = "";
        private String appVersion = "";
        private String privacyUrl = "";
        private String developerName = "";
        private String permissionsUrl = "";
        private String appId = "";
        private String iconUrl = "";
        private String appDescription = "";
        /**
         * Starts as the library's shared immutable empty list. Every mutator calls
         * ensureItemsIsMutable before touching it.
         */
        private Internal.ProtobufList<Extra> items = GeneratedMessageLite.emptyProtobufList();
        private String developer = "";
        private String changelog = "";
        private String packageName = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AppInfo2() {

        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0..size-1.
         */
        private void removeItem(int index) {
            this.ensureItemsIsMutable();
            this.items.remove(index);
        }

        private void clearDeveloper() {

            this.developer = getDefaultInstance().getDeveloper();
        }

        private void clearUpdateTime() {

            this.updateTime = 0L;
        }

        /**
         * Swaps in the shared empty list rather than clearing in place, so the next change again
         * goes through ensureItemsIsMutable.
         */
        private void clearItems() {

            this.items = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearPrivacyUrl() {

            this.privacyUrl = getDefaultInstance().getPrivacyUrl();
        }

        private void clearPackageName() {

            this.packageName = getDefaultInstance().getPackageName();
        }

        private void clearAppId() {

            this.appId = getDefaultInstance().getAppId();
        }

        private void clearIcon() {

            this.icon = null;
        }

        public static AppInfo2 parseBytes(ByteString data) throws InvalidProtocolBufferException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo2 parseBytesWithRegistry(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static AppInfo2 parseStream(CodedInputStream input) throws IOException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo2 parseStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static AppInfo2 parseDelimited(InputStream input) throws IOException {
            return (AppInfo2) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo2 parseDelimitedWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo2) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static AppInfo2 parseArray(byte[] data) throws InvalidProtocolBufferException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo2 parseArrayWithRegistry(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        private void setRating(float value) {

            this.rating = value;
        }

        /**
         * The builder is built at insertion time, so later edits to that builder do not reach the
         * stored item.
         */
        private void addItemBuilderAt(int index, Extra.TokenInfoBuilder builder) {
            this.ensureItemsIsMutable();
            this.items.add(index, builder.build());
        }

        /**
         * The index may equal the size, which appends. A null value throws before the list is
         * touched.
         */
        private void addItemAt(int index, Extra value) {
            if (value != null) {
                this.ensureItemsIsMutable();
                this.items.add(index, value);
            } else {
                throw new NullPointerException();
            }
        }

        private void setUpdateTime(long value) {

            this.updateTime = value;
        }

        private void addItemBuilder(Extra.TokenInfoBuilder builder) {
            this.ensureItemsIsMutable();
            this.items.add(builder.build());
        }

        private void addItem(Extra value) {
            if (value != null) {
                this.ensureItemsIsMutable();
                this.items.add(value);
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Built immediately, so later edits to the builder are not seen by this message.
         */
        private void setIcon(Material.Builder builder) {
            this.icon = (Material) builder.build();
        }

        /**
         * A missing or default icon is replaced outright. Otherwise fields set in value override
         * those of the current icon. buildPartial skips the initialization check.
         */
        private void mergeIcon(Material value) {
            if (this.icon != null && this.icon != Material.getDefaultInstance()) {
                this.icon = (Material) ((Material.Builder) Material.newBuilder(this.icon).mergeFrom(value)).buildPartial();
            } else {
                this.icon = value;
            }
        }

        private void addAllItems(Iterable<? extends Extra> values) {
            this.ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, this.items);
        }

        /**
         * Null is rejected so developer never holds null.
         */
        private void setDeveloper(String value) {
            if (value != null) {
                this.developer = value;
            } else {
                throw new NullPointerException();
            }
        }

        private void clearDownloadCount() {

            this.downloadCount = 0L;
        }

        public static AppInfo2 parseInput(InputStream input) throws IOException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo2 parseInputWithRegistry(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo2) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        private void setItemBuilder(int index, Extra.TokenInfoBuilder builder) {
            this.ensureItemsIsMutable();
            this.items.set(index, builder.build());
        }

        /**
         * Replaces an existing entry, so the index must be in 0..size-1. A null value throws
         * before the list is touched.
         */
        private void setItem(int index, Extra value) {
            if (value != null) {
                this.ensureItemsIsMutable();
                this.items.set(index, value);
            } else {
                throw new NullPointerException();
            }
        }

        private void setDownloadCount(long value) {

            this.downloadCount = value;
        }
    }
}
