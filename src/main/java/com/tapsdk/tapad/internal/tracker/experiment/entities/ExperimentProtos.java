/*
 * Defines protobuf-lite message types in a tree: an EntryList holds repeated Experiment entries.
 * Each Experiment carries name, category, action and label strings, repeated Group params and
 * repeated Extra key/value pairs. Each Group carries a numeric level and repeated Attribute
 * key/value pairs. Each message keeps its fields in private state that only its own Builder
 * changes, through copyOnWrite and the private setters, and makeImmutable freezes it once it is
 * built or parsed. Parsing enters through the static parseFrom methods, which reach dynamicMethod
 * with MERGE_FROM_STREAM to read tags and descend into nested parsers. Serializing runs the other
 * way: getSerializedSize sums and caches the encoded size, and writeTo emits fields in
 * field-number order, skipping empty strings and zero numbers.
 */
package com.tapsdk.tapad.internal.tracker.experiment.entities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Only a namespace for the message classes and their read-only interfaces; the private constructor
 * below keeps it from being instantiated.
 */
public final class ExperimentProtos {

    /**
     * Read access shared by Attribute and Attribute.Builder, so code that only reads can take
     * either a finished message or a builder still being filled.
     */
    public interface AttributeOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        /**
         * The bytes form is the UTF-8 encoding of getKey, built fresh on each call by the
         * implementations below.
         */
        ByteString getKeyBytes();

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * Read access shared by EntryList and its Builder; getEntries(i) follows List.get, so an index
     * outside 0 to getEntriesCount()-1 throws IndexOutOfBoundsException.
     */
    public interface EntryListOrBuilder extends MessageLiteOrBuilder {
        Experiment getEntries(int i);

        int getEntriesCount();

        List<Experiment> getEntriesList();
    }

    /**
     * Read access shared by Experiment and Experiment.Builder; the string getters never return
     * null, because every field starts as an empty string and the setters reject null.
     */
    public interface ExperimentOrBuilder extends MessageLiteOrBuilder {
        String getAction();

        ByteString getActionBytes();

        String getCategory();

        ByteString getCategoryBytes();

        String getLabel();

        ByteString getLabelBytes();

        String getName();

        ByteString getNameBytes();

        Group getParams(int i);

        int getParamsCount();

        List<Group> getParamsList();

        Extra getExtras(int i);

        int getExtrasCount();

        List<Extra> getExtrasList();
    }

    /**
     * Read access shared by Group and Group.Builder, covering the level number and the ordered
     * list of attributes.
     */
    public interface GroupOrBuilder extends MessageLiteOrBuilder {
        Attribute getAttributes(int i);

        int getAttributesCount();

        List<Attribute> getAttributesList();

        /**
         * Returns 0 when the level was never set or was set to 0; the encoding cannot tell those
         * two cases apart, because zero is never written.
         */
        int getLevel();
    }

    /**
     * Has the same key/value shape as AttributeOrBuilder but is a separate type, so the two kinds
     * of pairs cannot be mixed in each other's lists.
     */
    public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        ByteString getKeyBytes();

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * Private and empty: every member of the holder is static, so no instance is ever needed.
     */
    private ExperimentProtos() {
    }

    /**
     * One experiment record; its params and extras lists keep insertion order, and strings that
     * are empty are treated as unset when writing and merging.
     */
    public static final class Experiment extends GeneratedMessageLite<Experiment, Experiment.Builder> implements ExperimentOrBuilder {
        /**
         * The field numbers fix the wire layout and differ from the declaration order here: params
         * is field 1 and name is field 2, while the field list below is declared in a different
         * order. Changing a number breaks reading of data already encoded.
         */
        public static final int ACTION_FIELD_NUMBER = 4;
        public static final int CATEGORY_FIELD_NUMBER = 3;
        /**
         * Shared immutable empty Experiment, assigned in the static block at the end of the class;
         * it is the prototype for newBuilder, parseFrom and the parser.
         */
        private static final Experiment DEFAULT_INSTANCE;
        public static final int LABEL_FIELD_NUMBER = 5;
        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Created lazily in dynamicMethod under GET_PARSER; volatile so the double-checked locking
         * there publishes a fully built parser to other threads.
         */
        private static volatile Parser<Experiment> PARSER = null;
        public static final int PARAMS_FIELD_NUMBER = 1;
        public static final int EXTRAS_FIELD_NUMBER = 6;
        /**
         * Only touched by the merge branch of VISIT, which ORs in the other message's bits; no
         * accessor here reads it.
         */
        private int bitField0_;
        /**
         * Starts as the shared empty list, which cannot be modified; ensureParamsIsMutable swaps
         * in a private copy before the first change.
         */
        private Internal.ProtobufList<Group> params_ = emptyProtobufList();
        /**
         * An empty string doubles as "unset": writeTo and getSerializedSize skip it, and VISIT
         * passes non-emptiness as the has-flag.
         */
        private String name_ = "";
        private String category_ = "";
        private String action_ = "";
        private String label_ = "";
        private Internal.ProtobufList<Extra> extras_ = emptyProtobufList();

        /**
         * Private, so instances only come from the static block, NEW_MUTABLE_INSTANCE or the
         * library's parse and build paths.
         */
        private Experiment() {
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes the string to UTF-8 on every call rather than caching it; for "ab" this
            // yields the two bytes 0x61 0x62.
            return ByteString.copyFromUtf8(this.name_);
        }

        /**
         * Private and reached only through Builder.setName, which calls copyOnWrite first; a null
         * argument throws NullPointerException before the field changes.
         */
        private void setName(String str) {
            Objects.requireNonNull(str);
            this.name_ = str;
        }

        private void clearName() {
            // Resets to the default instance's name, which is always the empty string because that
            // instance is never modified after the static block.
            this.name_ = getDefaultInstance().getName();
        }

        /**
         * Rejects null and then byte strings that are not valid UTF-8, both before assignment, so
         * a failed call leaves the old name in place.
         */
        private void setNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
        }

        @Override
        public String getCategory() {
            return this.category_;
        }

        @Override
        public ByteString getCategoryBytes() {
            // Same conversion as getNameBytes: a new UTF-8 ByteString built from the current
            // category on each call.
            return ByteString.copyFromUtf8(this.category_);
        }

        /**
         * Reached only through the Builder after copyOnWrite; null throws and leaves the category
         * unchanged.
         */
        private void setCategory(String str) {
            Objects.requireNonNull(str);
            this.category_ = str;
        }

        /**
         * Sets the category back to the empty string held by the default instance, which makes
         * writeTo omit field 3.
         */
        private void clearCategory() {
            this.category_ = getDefaultInstance().getCategory();
        }

        /**
         * Validation runs before assignment, so invalid UTF-8 input leaves the previous category
         * intact.
         */
        private void setCategoryBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.category_ = byteString.toStringUtf8();
        }

        @Override
        public String getAction() {
            return this.action_;
        }

        @Override
        public ByteString getActionBytes() {
            // Encodes action to UTF-8 on each call; an empty action yields an empty ByteString.
            return ByteString.copyFromUtf8(this.action_);
        }

        /**
         * Null is rejected before the assignment; callers get here only via Builder.setAction.
         */
        private void setAction(String str) {
            Objects.requireNonNull(str);
            this.action_ = str;
        }

        private void clearAction() {
            // An empty action afterwards means field 4 is skipped by both getSerializedSize and
            // writeTo.
            this.action_ = getDefaultInstance().getAction();
        }

        /**
         * Checks for valid UTF-8 before decoding, so the stored string always round-trips back to
         * the same bytes.
         */
        private void setActionBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.action_ = byteString.toStringUtf8();
        }

        @Override
        public String getLabel() {
            return this.label_;
        }

        @Override
        public ByteString getLabelBytes() {
            // Builds a new UTF-8 ByteString from label on every call.
            return ByteString.copyFromUtf8(this.label_);
        }

        /**
         * Null throws NullPointerException and leaves the label unchanged.
         */
        private void setLabel(String str) {
            Objects.requireNonNull(str);
            this.label_ = str;
        }

        private void clearLabel() {
            // Resets label to the default's empty string, so field 5 drops out of the encoding.
            this.label_ = getDefaultInstance().getLabel();
        }

        /**
         * Both the null check and the UTF-8 check happen before the label is replaced.
         */
        private void setLabelBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.label_ = byteString.toStringUtf8();
        }

        /**
         * Returns the backing list itself, not a copy; once the message is built or parsed,
         * makeImmutable has frozen it, so writes through it throw.
         */
        @Override
        public List<Group> getParamsList() {
            return this.params_;
        }

        /**
         * The same backing list typed as read-only views; each element is a built Group.
         */
        public List<? extends GroupOrBuilder> getParamsOrBuilderList() {
            return this.params_;
        }

        @Override
        public int getParamsCount() {
            // Counts the groups currently held, 0 for a new message.
            return this.params_.size();
        }

        @Override
        public Group getParams(int i) {
            // Delegates to List.get, so an index outside 0 to getParamsCount()-1 throws
            // IndexOutOfBoundsException.
            return this.params_.get(i);
        }

        public GroupOrBuilder getParamsOrBuilder(int i) {
            return this.params_.get(i);
        }

        /**
         * Copies the list whenever it is the shared empty list or one frozen by makeImmutable;
         * without this, the add, set and remove calls below would throw
         * UnsupportedOperationException on such lists.
         */
        private void ensureParamsIsMutable() {
            if (!this.params_.isModifiable()) {
                this.params_ = GeneratedMessageLite.mutableCopy(this.params_);
            }
        }

        /**
         * Replaces the group at an existing index; the null check runs before the copy, so a null
         * argument never triggers a needless list copy.
         */
        private void setParams(int i, Group group) {
            Objects.requireNonNull(group);
            ensureParamsIsMutable();
            this.params_.set(i, group);
        }

        /**
         * Stores builder.build(), a snapshot, so later changes to that builder do not reach this
         * message.
         */
        private void setParams(int i, Group.Builder builder) {
            ensureParamsIsMutable();
            this.params_.set(i, builder.build());
        }

        /**
         * Appends at the end; the same Group may be added more than once and each copy is written
         * out separately.
         */
        private void addParams(Group group) {
            Objects.requireNonNull(group);
            ensureParamsIsMutable();
            this.params_.add(group);
        }

        /**
         * Appends a snapshot of the builder as it stands at this call.
         */
        private void addParams(Group.Builder builder) {
            ensureParamsIsMutable();
            this.params_.add(builder.build());
        }

        /**
         * Inserts at index i and shifts later groups right; i may equal the current size, which
         * appends.
         */
        private void addParams(int i, Group group) {
            Objects.requireNonNull(group);
            ensureParamsIsMutable();
            this.params_.add(i, group);
        }

        /**
         * Insertion of a builder snapshot at index i, with the same index rules as the Group
         * overload.
         */
        private void addParams(int i, Group.Builder builder) {
            ensureParamsIsMutable();
            this.params_.add(i, builder.build());
        }

        /**
         * Appends every element in the iterable's order, through the library's addAll helper.
         */
        private void addAllParams(Iterable<? extends Group> iterable) {
            ensureParamsIsMutable();
            AbstractMessageLite.addAll(iterable, this.params_);
        }

        /**
         * Replaces the list with the shared empty list instead of clearing it in place, so any
         * list handed out earlier keeps its contents; the next add copies again.
         */
        private void clearParams() {
            this.params_ = emptyProtobufList();
        }

        /**
         * Removes by index and shifts later groups left; an index out of range throws.
         */
        private void removeParams(int i) {
            ensureParamsIsMutable();
            this.params_.remove(i);
        }

        @Override
        public List<Extra> getExtrasList() {
            // Live backing list of extras; frozen after build or parse, like params.
            return this.extras_;
        }

        /**
         * Read-only typed view over the same extras list.
         */
        public List<? extends ExtraOrBuilder> getExtrasOrBuilderList() {
            return this.extras_;
        }

        @Override
        public int getExtrasCount() {
            // Number of extras, 0 until one is added or parsed.
            return this.extras_.size();
        }

        @Override
        public Extra getExtras(int i) {
            // Index must lie within 0 to getExtrasCount()-1 or List.get throws.
            return this.extras_.get(i);
        }

        public ExtraOrBuilder getExtrasOrBuilder(int i) {
            return this.extras_.get(i);
        }

        /**
         * Swaps the shared or frozen list for a modifiable copy before any change, as
         * ensureParamsIsMutable does for params.
         */
        private void ensureExtrasIsMutable() {
            if (!this.extras_.isModifiable()) {
                this.extras_ = GeneratedMessageLite.mutableCopy(this.extras_);
            }
        }

        /**
         * Null is rejected before the list is copied or changed.
         */
        private void setExtras(int i, Extra extra) {
            Objects.requireNonNull(extra);
            ensureExtrasIsMutable();
            this.extras_.set(i, extra);
        }

        /**
         * Stores a built snapshot of the builder at index i.
         */
        private void setExtras(int i, Extra.Builder builder) {
            ensureExtrasIsMutable();
            this.extras_.set(i, builder.build());
        }

        /**
         * Appends at the end; duplicate keys are kept as separate entries, since nothing here
         * checks keys.
         */
        private void addExtras(Extra extra) {
            Objects.requireNonNull(extra);
            ensureExtrasIsMutable();
            this.extras_.add(extra);
        }

        private void addExtras(Extra.Builder builder) {
            ensureExtrasIsMutable();
            this.extras_.add(builder.build());
        }

        /**
         * Inserts at i, shifting later extras; i equal to the size appends.
         */
        private void addExtras(int i, Extra extra) {
            Objects.requireNonNull(extra);
            ensureExtrasIsMutable();
            this.extras_.add(i, extra);
        }

        private void addExtras(int i, Extra.Builder builder) {
            ensureExtrasIsMutable();
            this.extras_.add(i, builder.build());
        }

        /**
         * Appends all elements of the iterable in order.
         */
        private void addAllExtras(Iterable<? extends Extra> iterable) {
            ensureExtrasIsMutable();
            AbstractMessageLite.addAll(iterable, this.extras_);
        }

        /**
         * Replaces the list with the shared empty list, leaving any list handed out earlier
         * untouched.
         */
        private void clearExtras() {
            this.extras_ = emptyProtobufList();
        }

        /**
         * Removes one extra by index, shifting the rest left.
         */
        private void removeExtras(int i) {
            ensureExtrasIsMutable();
            this.extras_.remove(i);
        }

        /**
         * Parses a whole buffer as one Experiment, starting from DEFAULT_INSTANCE; malformed input
         * throws InvalidProtocolBufferException.
         */
        public static Experiment parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * The registry is accepted for the common parse signature; Experiment declares no
         * extensions of its own.
         */
        public static Experiment parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads the entire array as exactly one Experiment, with no length prefix expected.
         */
        public static Experiment parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Experiment parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Consumes the stream to its end as one message; use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static Experiment parseFrom(InputStream inputStream) throws IOException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Experiment parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so repeated calls can walk
         * a stream of length-prefixed messages.
         */
        public static Experiment parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Experiment) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Experiment parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Experiment) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from a stream the caller already wraps, which lets one CodedInputStream be shared
         * across reads.
         */
        public static Experiment parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Experiment parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Experiment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * A new builder starts as an empty Experiment; nothing is shared with DEFAULT_INSTANCE
         * once a setter copies on write.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the given message in, so its strings and both lists
         * are carried into the builder.
         */
        public static Builder newBuilder(Experiment experiment) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(experiment);
        }

        /**
         * Mutable front for Experiment: each setter calls copyOnWrite and then the message's
         * private setter on the wrapped instance, and each getter reads that instance directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Experiment, Builder> implements ExperimentOrBuilder {
            /**
             * The builder starts wrapping the shared default; copyOnWrite swaps in a private
             * instance before anything is changed.
             */
            private Builder() {
                super(Experiment.DEFAULT_INSTANCE);
            }

            @Override
            public String getName() {
                // Reads the instance being built, so it shows every change made so far.
                return ((Experiment) this.instance).getName();
            }

            @Override
            public ByteString getNameBytes() {
                return ((Experiment) this.instance).getNameBytes();
            }

            /**
             * Returns this so calls can be chained; null throws from the private setter after
             * copyOnWrite has already run.
             */
            public Builder setName(String str) {
                // Ensures a message already returned by build() is not changed by this setter,
                // because the builder then works on a fresh copy.
                copyOnWrite();
                ((Experiment) this.instance).setName(str);
                return this;
            }

            public Builder clearName() {
                // Copy first, then reset name to the empty string.
                copyOnWrite();
                ((Experiment) this.instance).clearName();
                return this;
            }

            /**
             * Invalid UTF-8 or null throws; the instance has already been copied by then but keeps
             * its old name.
             */
            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                ((Experiment) this.instance).setNameBytes(byteString);
                return this;
            }

            @Override
            public String getCategory() {
                // Current category of the instance under construction.
                return ((Experiment) this.instance).getCategory();
            }

            @Override
            public ByteString getCategoryBytes() {
                return ((Experiment) this.instance).getCategoryBytes();
            }

            /**
             * Chainable; copyOnWrite precedes the change for the same reason as in setName.
             */
            public Builder setCategory(String str) {
                copyOnWrite();
                ((Experiment) this.instance).setCategory(str);
                return this;
            }

            public Builder clearCategory() {
                copyOnWrite();
                ((Experiment) this.instance).clearCategory();
                return this;
            }

            /**
             * Takes raw UTF-8 bytes; invalid encodings throw and leave the category unchanged.
             */
            public Builder setCategoryBytes(ByteString byteString) {
                copyOnWrite();
                ((Experiment) this.instance).setCategoryBytes(byteString);
                return this;
            }

            @Override
            public String getAction() {
                return ((Experiment) this.instance).getAction();
            }

            @Override
            public ByteString getActionBytes() {
                return ((Experiment) this.instance).getActionBytes();
            }

            /**
             * Chainable setter for action, guarded by copyOnWrite.
             */
            public Builder setAction(String str) {
                copyOnWrite();
                ((Experiment) this.instance).setAction(str);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                ((Experiment) this.instance).clearAction();
                return this;
            }

            /**
             * Byte form of setAction; the UTF-8 check happens in the message's private setter.
             */
            public Builder setActionBytes(ByteString byteString) {
                copyOnWrite();
                ((Experiment) this.instance).setActionBytes(byteString);
                return this;
            }

            @Override
            public String getLabel() {
                return ((Experiment) this.instance).getLabel();
            }

            @Override
            public ByteString getLabelBytes() {
                return ((Experiment) this.instance).getLabelBytes();
            }

            /**
             * Chainable setter for label, guarded by copyOnWrite.
             */
            public Builder setLabel(String str) {
                copyOnWrite();
                ((Experiment) this.instance).setLabel(str);
                return this;
            }

            public Builder clearLabel() {
                copyOnWrite();
                ((Experiment) this.instance).clearLabel();
                return this;
            }

            /**
             * Byte form of setLabel with the same validation as the other byte setters.
             */
            public Builder setLabelBytes(ByteString byteString) {
                copyOnWrite();
                ((Experiment) this.instance).setLabelBytes(byteString);
                return this;
            }

            @Override
            public List<Group> getParamsList() {
                // Wrapped as unmodifiable so callers cannot change the instance's list directly
                // and skip copyOnWrite.
                return Collections.unmodifiableList(((Experiment) this.instance).getParamsList());
            }

            @Override
            public int getParamsCount() {
                // Count of groups added to this builder so far.
                return ((Experiment) this.instance).getParamsCount();
            }

            @Override
            public Group getParams(int i) {
                return ((Experiment) this.instance).getParams(i);
            }

            /**
             * Replaces the group at index i; an index outside the current list throws
             * IndexOutOfBoundsException.
             */
            public Builder setParams(int i, Group group) {
                copyOnWrite();
                ((Experiment) this.instance).setParams(i, group);
                return this;
            }

            public Builder setParams(int i, Group.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).setParams(i, builder);
                return this;
            }

            /**
             * Appends one group; order is kept and written to the wire in that order.
             */
            public Builder addParams(Group group) {
                copyOnWrite();
                ((Experiment) this.instance).addParams(group);
                return this;
            }

            public Builder addParams(Group.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).addParams(builder);
                return this;
            }

            public Builder addParams(int i, Group group) {
                copyOnWrite();
                ((Experiment) this.instance).addParams(i, group);
                return this;
            }

            public Builder addParams(int i, Group.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).addParams(i, builder);
                return this;
            }

            /**
             * Appends all groups from the iterable, after copyOnWrite.
             */
            public Builder addAllParams(Iterable<? extends Group> iterable) {
                copyOnWrite();
                ((Experiment) this.instance).addAllParams(iterable);
                return this;
            }

            /**
             * Empties params by swapping in the shared empty list.
             */
            public Builder clearParams() {
                copyOnWrite();
                ((Experiment) this.instance).clearParams();
                return this;
            }

            /**
             * Removes the group at i and shifts later ones down.
             */
            public Builder removeParams(int i) {
                copyOnWrite();
                ((Experiment) this.instance).removeParams(i);
                return this;
            }

            @Override
            public List<Extra> getExtrasList() {
                // Unmodifiable view of the extras being built, for the same reason as
                // getParamsList.
                return Collections.unmodifiableList(((Experiment) this.instance).getExtrasList());
            }

            @Override
            public int getExtrasCount() {
                return ((Experiment) this.instance).getExtrasCount();
            }

            @Override
            public Extra getExtras(int i) {
                return ((Experiment) this.instance).getExtras(i);
            }

            /**
             * Replaces the extra at index i after copyOnWrite.
             */
            public Builder setExtras(int i, Extra extra) {
                copyOnWrite();
                ((Experiment) this.instance).setExtras(i, extra);
                return this;
            }

            public Builder setExtras(int i, Extra.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).setExtras(i, builder);
                return this;
            }

            /**
             * Appends one extra pair; no key uniqueness is enforced.
             */
            public Builder addExtras(Extra extra) {
                copyOnWrite();
                ((Experiment) this.instance).addExtras(extra);
                return this;
            }

            public Builder addExtras(Extra.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).addExtras(builder);
                return this;
            }

            public Builder addExtras(int i, Extra extra) {
                copyOnWrite();
                ((Experiment) this.instance).addExtras(i, extra);
                return this;
            }

            public Builder addExtras(int i, Extra.Builder builder) {
                copyOnWrite();
                ((Experiment) this.instance).addExtras(i, builder);
                return this;
            }

            /**
             * Bulk append of extras in iteration order.
             */
            public Builder addAllExtras(Iterable<? extends Extra> iterable) {
                copyOnWrite();
                ((Experiment) this.instance).addAllExtras(iterable);
                return this;
            }

            /**
             * Removes all extras at once.
             */
            public Builder clearExtras() {
                copyOnWrite();
                ((Experiment) this.instance).clearExtras();
                return this;
            }

            /**
             * Removes one extra by index.
             */
            public Builder removeExtras(int i) {
                copyOnWrite();
                ((Experiment) this.instance).removeExtras(i);
                return this;
            }
        }

        /**
         * Single entry point through which the library asks this class for instances, builders,
         * merging, parsing and its parser; cases that break out of the switch fall to the shared
         * return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // A fresh empty instance, used as the starting point when parsing or building.
                    return new Experiment();
                case IS_INITIALIZED:
                    // Answers with a non-null value whatever the field contents; Experiment has no
                    // required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes both repeated lists so later writes throw; the string fields need no
                    // step because Java strings are already immutable.
                    this.params_.makeImmutable();
                    this.extras_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // obj is the visitor and obj2 the other message; each field is combined by the
                // visitor and written back into this instance.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    Experiment other = (Experiment) obj2;
                    this.params_ = visitor.visitList(this.params_, other.params_);
                    // The has-flags are non-emptiness tests, so an empty string in other never
                    // counts as set and cannot overwrite a non-empty name here.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                    this.action_ = visitor.visitString(!this.action_.isEmpty(), this.action_, !other.action_.isEmpty(), other.action_);
                    this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                    this.extras_ = visitor.visitList(this.extras_, other.extras_);
                    // Only the merge visitor carries over the presence bits; other visitors leave
                    // bitField0_ as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the end of input (tag 0) or an end-group tag, storing each
                // known field into this instance.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    // A repeated field may appear many times and each occurrence is appended; a
                    // string field seen twice keeps its last value.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag = field number << 3 | wire type
                            if (tag == 0) {
                                // Tag 0 means the input is exhausted, which ends the message
                                // normally.
                                done = true;
                            } else if (tag == 10) {
                                // With the tag rule above, 10 is (1 << 3) | 2: field 1,
                                // length-delimited, parsed as one Group and appended to params.
                                ensureParamsIsMutable();
                                this.params_.add(input.readMessage(Group.parser(), extensionRegistry));
                            } else if (tag == 18) {
                                // 18 is (2 << 3) | 2, field 2; readStringRequireUtf8 throws on
                                // invalid UTF-8, which is reported through the handler below.
                                this.name_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                // 26 is (3 << 3) | 2, field 3, the category string.
                                this.category_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                // 34 is (4 << 3) | 2, field 4, the action string.
                                this.action_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                // 42 is (5 << 3) | 2, field 5, the label string.
                                this.label_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                // 50 is (6 << 3) | 2, field 6, each occurrence holding one Extra
                                // appended in arrival order.
                                ensureExtrasIsMutable();
                                this.extras_.add(input.readMessage(Extra.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in a RuntimeException; setUnfinishedMessage attaches
                            // whatever was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so callers see one exception type either way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls to the shared return below; the fields have already been filled in
                    // place.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Nothing to do here: the return after the switch already yields
                    // DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read keeps the common path
                    // lock-free, and the second read inside the lock stops two threads from each
                    // creating a parser.
                    Parser<Experiment> parser = PARSER;
                    if (parser == null) {
                        synchronized (Experiment.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser uses DEFAULT_INSTANCE as its prototype, so each parse
                                // starts from an empty Experiment.
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    // Any operation not listed above is unsupported for this message.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; once computed the value is reused, which relies on
            // the message not changing afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each group costs tag + length varint + body; a 5-byte Group costs 1 + 1 + 5 = 7
            // bytes.
            for (int i = 0; i < this.params_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.params_.get(i));
            }
            // Empty strings are skipped, matching writeTo. A name of "ab" costs 1 tag byte + 1
            // length byte + 2 data bytes = 4.
            if (!this.name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getName());
            }
            if (!this.category_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getCategory());
            }
            if (!this.action_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getAction());
            }
            if (!this.label_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getLabel());
            }
            for (int i = 0; i < this.extras_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, this.extras_.get(i));
            }
            // Cached so repeated calls, such as from writeTo of a parent message, skip the
            // recount.
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in ascending number, 1 through 6, and must match what
            // getSerializedSize counted, since a parent writes this size as the length prefix.
            for (int i = 0; i < this.params_.size(); i++) {
                output.writeMessage(1, this.params_.get(i));
            }
            // The same emptiness rule as getSerializedSize; if the two ever disagree the length
            // prefix no longer matches the bytes.
            if (!this.name_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (!this.category_.isEmpty()) {
                output.writeString(3, getCategory());
            }
            if (!this.action_.isEmpty()) {
                output.writeString(4, getAction());
            }
            if (!this.label_.isEmpty()) {
                output.writeString(5, getLabel());
            }
            for (int i = 0; i < this.extras_.size(); i++) {
                output.writeMessage(6, this.extras_.get(i));
            }
        }

        static {
            // The default is created and frozen once at class load; every builder and parser
            // starts from it.
            Experiment experiment = new Experiment();
            DEFAULT_INSTANCE = experiment;
            // Freezes the default's lists so no caller can change the shared instance.
            experiment.makeImmutable();
        }

        /**
         * The shared empty Experiment; all strings are empty and both lists empty.
         */
        public static Experiment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same parser object that GET_PARSER creates lazily in dynamicMethod.
         */
        public static Parser<Experiment> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A numbered group of attributes; level is a plain number and attributes keep insertion order.
     */
    public static final class Group extends GeneratedMessageLite<Group, Group.Builder> implements GroupOrBuilder {
        public static final int ATTRIBUTES_FIELD_NUMBER = 2;
        private static final Group DEFAULT_INSTANCE;
        /**
         * level is field 1 and attributes field 2, the order writeTo follows.
         */
        public static final int LEVEL_FIELD_NUMBER = 1;
        /**
         * Lazily created and published like Experiment.PARSER; the static block leaves it null
         * until first use.
         */
        private static volatile Parser<Group> PARSER;
        private Internal.ProtobufList<Attribute> attributes_ = emptyProtobufList();
        /**
         * Only ORed in by the merge branch of VISIT; no accessor reads it.
         */
        private int bitField0_;
        /**
         * Zero means unset: it is never written and merges as absent.
         */
        private int level_;

        private Group() {
        }

        @Override
        public int getLevel() {
            return this.level_;
        }

        /**
         * Accepts any int, including negatives; they are written as unsigned 32-bit, so -1 goes
         * out as 4294967295 and reads back as -1.
         */
        private void setLevel(int i) {
            this.level_ = i;
        }

        /**
         * Resets to 0, which drops field 1 from the encoding.
         */
        private void clearLevel() {
            this.level_ = 0;
        }

        @Override
        public List<Attribute> getAttributesList() {
            // Live backing list, frozen once the Group is built or parsed.
            return this.attributes_;
        }

        /**
         * Read-only typed view over the same attributes list.
         */
        public List<? extends AttributeOrBuilder> getAttributesOrBuilderList() {
            return this.attributes_;
        }

        @Override
        public int getAttributesCount() {
            return this.attributes_.size();
        }

        @Override
        public Attribute getAttributes(int i) {
            return this.attributes_.get(i);
        }

        public AttributeOrBuilder getAttributesOrBuilder(int i) {
            return this.attributes_.get(i);
        }

        /**
         * Copies the shared or frozen list before any change so the mutators below do not throw.
         */
        private void ensureAttributesIsMutable() {
            if (!this.attributes_.isModifiable()) {
                this.attributes_ = GeneratedMessageLite.mutableCopy(this.attributes_);
            }
        }

        /**
         * Replaces the attribute at index i; null is rejected before the list is copied.
         */
        private void setAttributes(int i, Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes_.set(i, attribute);
        }

        /**
         * Stores a built snapshot of the builder.
         */
        private void setAttributes(int i, Attribute.Builder builder) {
            ensureAttributesIsMutable();
            this.attributes_.set(i, builder.build());
        }

        /**
         * Appends one attribute; duplicate keys are allowed and kept.
         */
        private void addAttributes(Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes_.add(attribute);
        }

        private void addAttributes(Attribute.Builder builder) {
            ensureAttributesIsMutable();
            this.attributes_.add(builder.build());
        }

        /**
         * Inserts at i, shifting later attributes right.
         */
        private void addAttributes(int i, Attribute attribute) {
            Objects.requireNonNull(attribute);
            ensureAttributesIsMutable();
            this.attributes_.add(i, attribute);
        }

        private void addAttributes(int i, Attribute.Builder builder) {
            ensureAttributesIsMutable();
            this.attributes_.add(i, builder.build());
        }

        /**
         * Appends all attributes of the iterable in order.
         */
        private void addAllAttributes(Iterable<? extends Attribute> iterable) {
            ensureAttributesIsMutable();
            AbstractMessageLite.addAll(iterable, this.attributes_);
        }

        /**
         * Swaps in the shared empty list rather than clearing in place.
         */
        private void clearAttributes() {
            this.attributes_ = emptyProtobufList();
        }

        /**
         * Removes by index, shifting the rest left.
         */
        private void removeAttributes(int i) {
            ensureAttributesIsMutable();
            this.attributes_.remove(i);
        }

        /**
         * Parses one Group from the full buffer; malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static Group parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Group parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Group parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Group parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the whole stream as one Group.
         */
        public static Group parseFrom(InputStream inputStream) throws IOException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Group parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length prefix before the Group bytes.
         */
        public static Group parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Group) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Group parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Group) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Group parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Group parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * New builder over an empty Group.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder seeded by merging the given Group's level and attributes.
         */
        public static Builder newBuilder(Group group) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(group);
        }

        /**
         * Mutable front for Group; every mutator runs copyOnWrite before touching the wrapped
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Group, Builder> implements GroupOrBuilder {
            private Builder() {
                super(Group.DEFAULT_INSTANCE);
            }

            @Override
            public int getLevel() {
                return ((Group) this.instance).getLevel();
            }

            /**
             * Chainable; copyOnWrite keeps a Group already built from seeing this change.
             */
            public Builder setLevel(int i) {
                copyOnWrite();
                ((Group) this.instance).setLevel(i);
                return this;
            }

            /**
             * Sets level back to 0, which omits field 1.
             */
            public Builder clearLevel() {
                copyOnWrite();
                ((Group) this.instance).clearLevel();
                return this;
            }

            @Override
            public List<Attribute> getAttributesList() {
                // Unmodifiable view so outside code cannot bypass copyOnWrite.
                return Collections.unmodifiableList(((Group) this.instance).getAttributesList());
            }

            @Override
            public int getAttributesCount() {
                return ((Group) this.instance).getAttributesCount();
            }

            @Override
            public Attribute getAttributes(int i) {
                return ((Group) this.instance).getAttributes(i);
            }

            /**
             * Replaces the attribute at i; an index outside the list throws.
             */
            public Builder setAttributes(int i, Attribute attribute) {
                copyOnWrite();
                ((Group) this.instance).setAttributes(i, attribute);
                return this;
            }

            public Builder setAttributes(int i, Attribute.Builder builder) {
                copyOnWrite();
                ((Group) this.instance).setAttributes(i, builder);
                return this;
            }

            /**
             * Appends one attribute after copyOnWrite.
             */
            public Builder addAttributes(Attribute attribute) {
                copyOnWrite();
                ((Group) this.instance).addAttributes(attribute);
                return this;
            }

            public Builder addAttributes(Attribute.Builder builder) {
                copyOnWrite();
                ((Group) this.instance).addAttributes(builder);
                return this;
            }

            public Builder addAttributes(int i, Attribute attribute) {
                copyOnWrite();
                ((Group) this.instance).addAttributes(i, attribute);
                return this;
            }

            public Builder addAttributes(int i, Attribute.Builder builder) {
                copyOnWrite();
                ((Group) this.instance).addAttributes(i, builder);
                return this;
            }

            /**
             * Appends all attributes from the iterable.
             */
            public Builder addAllAttributes(Iterable<? extends Attribute> iterable) {
                copyOnWrite();
                ((Group) this.instance).addAllAttributes(iterable);
                return this;
            }

            /**
             * Removes all attributes.
             */
            public Builder clearAttributes() {
                copyOnWrite();
                ((Group) this.instance).clearAttributes();
                return this;
            }

            /**
             * Removes the attribute at index i.
             */
            public Builder removeAttributes(int i) {
                copyOnWrite();
                ((Group) this.instance).removeAttributes(i);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            // Dispatches the library's requests for Group, in the same shape as
            // Experiment.dynamicMethod.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Group();
                case IS_INITIALIZED:
                    // Non-null means initialized; Group has no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes only the attributes list; the int level needs no step.
                    this.attributes_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    Group other = (Group) obj2;
                    // Non-zero tests serve as the has-flags, so a level of 0 in other never
                    // replaces a non-zero level here.
                    this.level_ = visitor.visitInt(this.level_ != 0, this.level_, other.level_ != 0, other.level_);
                    this.attributes_ = visitor.visitList(this.attributes_, other.attributes_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until end of input or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag = field number << 3 | wire type
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // 8 is (1 << 3) | 0, a varint for field 1; readUInt32 stores the
                                // low 32 bits, so values above 2147483647 show up as negative
                                // ints.
                                this.level_ = input.readUInt32();
                            } else if (tag == 18) {
                                // 18 is (2 << 3) | 2: one length-delimited Attribute, appended in
                                // arrival order.
                                ensureAttributesIsMutable();
                                this.attributes_.add(input.readMessage(Attribute.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped as unchecked because dynamicMethod cannot throw checked
                            // exceptions; the partial Group is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors are recast as InvalidProtocolBufferException for a
                            // uniform error type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Same double-checked creation as in Experiment, locked on Group.class.
                    Parser<Group> parser = PARSER;
                    if (parser == null) {
                        synchronized (Group.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.level_ != 0) {
                // Tag byte plus varint: a level of 300 takes 2 varint bytes, so 1 + 2 = 3; a
                // negative level takes the full unsigned form.
                size += CodedOutputStream.computeUInt32Size(1, this.level_);
            }
            for (int i = 0; i < this.attributes_.size(); i++) {
                // Each attribute costs tag + length + body; an Attribute with key "k" and value
                // "v" has a 6-byte body, so 1 + 1 + 6 = 8.
                size += CodedOutputStream.computeMessageSize(2, this.attributes_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Written only when non-zero, matching getSerializedSize, so a level of 0 parses back
            // as 0.
            if (this.level_ != 0) {
                output.writeUInt32(1, this.level_);
            }
            // Attributes follow level, in list order.
            for (int i = 0; i < this.attributes_.size(); i++) {
                output.writeMessage(2, this.attributes_.get(i));
            }
        }

        static {
            // The shared empty Group, frozen at class load.
            Group group = new Group();
            DEFAULT_INSTANCE = group;
            group.makeImmutable();
        }

        /**
         * The shared default: level 0 and no attributes.
         */
        public static Group getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same parser that GET_PARSER creates lazily.
         */
        public static Parser<Group> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The top-level list of experiments; its only field is the repeated entries field 1.
     */
    public static final class EntryList extends GeneratedMessageLite<EntryList, EntryList.Builder> implements EntryListOrBuilder {
        private static final EntryList DEFAULT_INSTANCE;
        public static final int ENTRIES_FIELD_NUMBER = 1;
        private static volatile Parser<EntryList> PARSER;
        /**
         * Starts as the shared empty list; ensureEntriesIsMutable copies it before the first
         * change.
         */
        private Internal.ProtobufList<Experiment> entries_ = emptyProtobufList();

        private EntryList() {
        }

        @Override
        public List<Experiment> getEntriesList() {
            // Live backing list, frozen after build or parse.
            return this.entries_;
        }

        /**
         * Read-only typed view over the same entries.
         */
        public List<? extends ExperimentOrBuilder> getEntriesOrBuilderList() {
            return this.entries_;
        }

        @Override
        public int getEntriesCount() {
            return this.entries_.size();
        }

        @Override
        public Experiment getEntries(int i) {
            // Index must be within 0 to getEntriesCount()-1.
            return this.entries_.get(i);
        }

        public ExperimentOrBuilder getEntriesOrBuilder(int i) {
            return this.entries_.get(i);
        }

        /**
         * Copies the shared or frozen list so the mutators below can change it.
         */
        private void ensureEntriesIsMutable() {
            if (!this.entries_.isModifiable()) {
                this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
            }
        }

        /**
         * Replaces entry i; null is rejected before any copy.
         */
        private void setEntries(int i, Experiment experiment) {
            Objects.requireNonNull(experiment);
            ensureEntriesIsMutable();
            this.entries_.set(i, experiment);
        }

        /**
         * Stores a built snapshot of the Experiment builder.
         */
        private void setEntries(int i, Experiment.Builder builder) {
            ensureEntriesIsMutable();
            this.entries_.set(i, builder.build());
        }

        /**
         * Appends one experiment; nothing checks for duplicate names.
         */
        private void addEntries(Experiment experiment) {
            Objects.requireNonNull(experiment);
            ensureEntriesIsMutable();
            this.entries_.add(experiment);
        }

        private void addEntries(Experiment.Builder builder) {
            ensureEntriesIsMutable();
            this.entries_.add(builder.build());
        }

        /**
         * Inserts at i, shifting later entries right.
         */
        private void addEntries(int i, Experiment experiment) {
            Objects.requireNonNull(experiment);
            ensureEntriesIsMutable();
            this.entries_.add(i, experiment);
        }

        private void addEntries(int i, Experiment.Builder builder) {
            ensureEntriesIsMutable();
            this.entries_.add(i, builder.build());
        }

        /**
         * Appends every experiment from the iterable in order.
         */
        private void addAllEntries(Iterable<? extends Experiment> iterable) {
            ensureEntriesIsMutable();
            AbstractMessageLite.addAll(iterable, this.entries_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place.
         */
        private void clearEntries() {
            this.entries_ = emptyProtobufList();
        }

        /**
         * Removes entry i and shifts later ones left.
         */
        private void removeEntries(int i) {
            ensureEntriesIsMutable();
            this.entries_.remove(i);
        }

        /**
         * Parses one whole EntryList, including every nested Experiment, Group, Attribute and
         * Extra.
         */
        public static EntryList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static EntryList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Reads the full array as one EntryList with no length prefix.
         */
        public static EntryList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static EntryList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Consumes the whole stream as a single EntryList.
         */
        public static EntryList parseFrom(InputStream inputStream) throws IOException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static EntryList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length and then that many bytes as one EntryList.
         */
        public static EntryList parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (EntryList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static EntryList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (EntryList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from a CodedInputStream the caller already manages.
         */
        public static EntryList parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static EntryList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (EntryList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over an empty entry list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder seeded with every entry of the given list.
         */
        public static Builder newBuilder(EntryList entryList) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(entryList);
        }

        /**
         * Mutable front for EntryList, using copyOnWrite before each change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EntryList, Builder> implements EntryListOrBuilder {
            private Builder() {
                super(EntryList.DEFAULT_INSTANCE);
            }

            @Override
            public List<Experiment> getEntriesList() {
                // Unmodifiable so callers cannot add entries while bypassing copyOnWrite.
                return Collections.unmodifiableList(((EntryList) this.instance).getEntriesList());
            }

            @Override
            public int getEntriesCount() {
                return ((EntryList) this.instance).getEntriesCount();
            }

            @Override
            public Experiment getEntries(int i) {
                return ((EntryList) this.instance).getEntries(i);
            }

            /**
             * Replaces the entry at i; an index outside the list throws.
             */
            public Builder setEntries(int i, Experiment experiment) {
                copyOnWrite();
                ((EntryList) this.instance).setEntries(i, experiment);
                return this;
            }

            public Builder setEntries(int i, Experiment.Builder builder) {
                copyOnWrite();
                ((EntryList) this.instance).setEntries(i, builder);
                return this;
            }

            /**
             * Appends one experiment after copyOnWrite.
             */
            public Builder addEntries(Experiment experiment) {
                copyOnWrite();
                ((EntryList) this.instance).addEntries(experiment);
                return this;
            }

            public Builder addEntries(Experiment.Builder builder) {
                copyOnWrite();
                ((EntryList) this.instance).addEntries(builder);
                return this;
            }

            public Builder addEntries(int i, Experiment experiment) {
                copyOnWrite();
                ((EntryList) this.instance).addEntries(i, experiment);
                return this;
            }

            public Builder addEntries(int i, Experiment.Builder builder) {
                copyOnWrite();
                ((EntryList) this.instance).addEntries(i, builder);
                return this;
            }

            /**
             * Appends all experiments from the iterable.
             */
            public Builder addAllEntries(Iterable<? extends Experiment> iterable) {
                copyOnWrite();
                ((EntryList) this.instance).addAllEntries(iterable);
                return this;
            }

            /**
             * Removes all entries.
             */
            public Builder clearEntries() {
                copyOnWrite();
                ((EntryList) this.instance).clearEntries();
                return this;
            }

            /**
             * Removes the entry at index i.
             */
            public Builder removeEntries(int i) {
                copyOnWrite();
                ((EntryList) this.instance).removeEntries(i);
                return this;
            }
        }

        /**
         * Dispatches the library's requests for EntryList, in the same shape as the other
         * messages.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new EntryList();
                case IS_INITIALIZED:
                    // Non-null means initialized; no required fields exist.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the entries list; the nested Experiments are frozen when they are
                    // themselves built or parsed.
                    this.entries_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    EntryList other = (EntryList) obj2;
                    // Combines the two lists through the visitor; EntryList has no other field to
                    // visit.
                    this.entries_ = visitor.visitList(this.entries_, other.entries_);
                    return this;
                }
                // Reads tags until end of input or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag = field number << 3 | wire type
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // 10 is (1 << 3) | 2, field 1: each occurrence is one full
                                // Experiment appended to entries.
                                ensureEntriesIsMutable();
                                this.entries_.add(input.readMessage(Experiment.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                // Any other tag is skipped and dropped; skipField returns false at
                                // an end-group tag.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped as unchecked for dynamicMethod, with the partly filled list
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures surface as InvalidProtocolBufferException like parse
                            // errors.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazy, double-checked parser creation locked on EntryList.class.
                    Parser<EntryList> parser = PARSER;
                    if (parser == null) {
                        synchronized (EntryList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.entries_.size(); i++) {
                // Each entry adds tag + length + body, so two 7-byte Experiments total (1 + 1 + 7)
                // * 2 = 18 bytes.
                size += CodedOutputStream.computeMessageSize(1, this.entries_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Entries are written in list order, each with its own length prefix so the reader can
            // find its end.
            for (int i = 0; i < this.entries_.size(); i++) {
                output.writeMessage(1, this.entries_.get(i));
            }
        }

        static {
            // The shared frozen empty EntryList, made once at class load.
            EntryList entryList = new EntryList();
            DEFAULT_INSTANCE = entryList;
            entryList.makeImmutable();
        }

        /**
         * The shared empty list message.
         */
        public static EntryList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same parser instance that GET_PARSER creates on first use.
         */
        public static Parser<EntryList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A key/value pair attached to an Experiment; both parts are strings and empty means unset.
     */
    public static final class Extra extends GeneratedMessageLite<Extra, Extra.Builder> implements ExtraOrBuilder {
        private static final Extra DEFAULT_INSTANCE;
        /**
         * key is field 1 and value field 2.
         */
        public static final int KEY_FIELD_NUMBER = 1;
        private static volatile Parser<Extra> PARSER;
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * Both strings default to empty and are never null.
         */
        private String key_ = "";
        private String value_ = "";

        private Extra() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        @Override
        public ByteString getKeyBytes() {
            // Builds a fresh UTF-8 ByteString of the key on each call.
            return ByteString.copyFromUtf8(this.key_);
        }

        /**
         * Reached via Builder.setKey after copyOnWrite; null throws before assignment.
         */
        private void setKey(String str) {
            Objects.requireNonNull(str);
            this.key_ = str;
        }

        private void clearKey() {
            // Back to the empty string, which omits field 1.
            this.key_ = getDefaultInstance().getKey();
        }

        /**
         * Rejects null and invalid UTF-8 before changing key.
         */
        private void setKeyBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.key_ = byteString.toStringUtf8();
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            // UTF-8 bytes of the value, built on each call.
            return ByteString.copyFromUtf8(this.value_);
        }

        /**
         * Null is rejected before the value changes.
         */
        private void setValue(String str) {
            Objects.requireNonNull(str);
            this.value_ = str;
        }

        private void clearValue() {
            // Empty value afterwards, so field 2 is not written.
            this.value_ = getDefaultInstance().getValue();
        }

        /**
         * Validates UTF-8 before replacing the value.
         */
        private void setValueBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.value_ = byteString.toStringUtf8();
        }

        /**
         * Parses one Extra from a full buffer.
         */
        public static Extra parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Extra parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Extra parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Extra parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Extra parseFrom(InputStream inputStream) throws IOException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Extra parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length prefix ahead of the pair.
         */
        public static Extra parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Extra) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Extra parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Extra) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Extra parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Extra parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over an empty pair.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder seeded with both strings of the given Extra.
         */
        public static Builder newBuilder(Extra extra) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(extra);
        }

        /**
         * Mutable front for Extra; each setter copies on write, then delegates.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Extra, Builder> implements ExtraOrBuilder {
            private Builder() {
                super(Extra.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return ((Extra) this.instance).getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return ((Extra) this.instance).getKeyBytes();
            }

            /**
             * Chainable; null throws after copyOnWrite has run.
             */
            public Builder setKey(String str) {
                copyOnWrite();
                ((Extra) this.instance).setKey(str);
                return this;
            }

            /**
             * Clears the key to the empty string.
             */
            public Builder clearKey() {
                copyOnWrite();
                ((Extra) this.instance).clearKey();
                return this;
            }

            /**
             * Takes raw bytes, which must be valid UTF-8.
             */
            public Builder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                ((Extra) this.instance).setKeyBytes(byteString);
                return this;
            }

            @Override
            public String getValue() {
                return ((Extra) this.instance).getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return ((Extra) this.instance).getValueBytes();
            }

            /**
             * Chainable value setter guarded by copyOnWrite.
             */
            public Builder setValue(String str) {
                copyOnWrite();
                ((Extra) this.instance).setValue(str);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((Extra) this.instance).clearValue();
                return this;
            }

            /**
             * Byte form of setValue with UTF-8 validation.
             */
            public Builder setValueBytes(ByteString byteString) {
                copyOnWrite();
                ((Extra) this.instance).setValueBytes(byteString);
                return this;
            }
        }

        /**
         * Dispatches the library's requests for Extra.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Extra();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: Extra holds only immutable strings.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    Extra other = (Extra) obj2;
                    // Non-emptiness is the has-flag, so an empty key in other never replaces a
                    // non-empty key here.
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The extension registry argument is never read, since Extra has only two
                    // plain string fields.
                    CodedInputStream input = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag = field number << 3 | wire type
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // 10 is (1 << 3) | 2, field 1; invalid UTF-8 throws.
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // 18 is (2 << 3) | 2, field 2; a repeat occurrence overwrites the
                                // earlier value.
                                this.value_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Unchecked wrap with the partial Extra attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazy, double-checked parser creation locked on Extra.class.
                    Parser<Extra> parser = PARSER;
                    if (parser == null) {
                        synchronized (Extra.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.key_.isEmpty()) {
                // Key "k" costs 1 tag + 1 length + 1 byte = 3; with value "v" the pair totals 6.
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Key then value, each skipped when empty, matching the size computation.
            if (!this.key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                output.writeString(2, getValue());
            }
        }

        static {
            // Shared frozen empty Extra.
            Extra extra = new Extra();
            DEFAULT_INSTANCE = extra;
            extra.makeImmutable();
        }

        /**
         * The shared default with both strings empty.
         */
        public static Extra getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Extra> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A key/value pair held in a Group; the same layout as Extra but a distinct type.
     */
    public static final class Attribute extends GeneratedMessageLite<Attribute, Attribute.Builder> implements AttributeOrBuilder {
        private static final Attribute DEFAULT_INSTANCE;
        public static final int KEY_FIELD_NUMBER = 1;
        private static volatile Parser<Attribute> PARSER;
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * Both strings start empty and are never null.
         */
        private String key_ = "";
        private String value_ = "";

        private Attribute() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        @Override
        public ByteString getKeyBytes() {
            // UTF-8 bytes of the key, built fresh per call.
            return ByteString.copyFromUtf8(this.key_);
        }

        /**
         * Reached via Builder.setKey; null throws before assignment.
         */
        private void setKey(String str) {
            Objects.requireNonNull(str);
            this.key_ = str;
        }

        private void clearKey() {
            // Clears the key, omitting field 1 from output.
            this.key_ = getDefaultInstance().getKey();
        }

        /**
         * Null and invalid UTF-8 are rejected before the key changes.
         */
        private void setKeyBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.key_ = byteString.toStringUtf8();
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            // UTF-8 bytes of the value, built per call.
            return ByteString.copyFromUtf8(this.value_);
        }

        /**
         * Null is rejected before the value changes.
         */
        private void setValue(String str) {
            Objects.requireNonNull(str);
            this.value_ = str;
        }

        private void clearValue() {
            // Empty value afterwards, so field 2 is skipped.
            this.value_ = getDefaultInstance().getValue();
        }

        /**
         * UTF-8 check first, so a bad input leaves the old value.
         */
        private void setValueBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            checkByteStringIsUtf8(byteString);
            this.value_ = byteString.toStringUtf8();
        }

        /**
         * Parses one Attribute from a full buffer.
         */
        public static Attribute parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Attribute parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Attribute parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Attribute parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Attribute parseFrom(InputStream inputStream) throws IOException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Attribute parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix, then the Attribute.
         */
        public static Attribute parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Attribute) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Attribute parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Attribute) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Attribute parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Attribute parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Attribute) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over an empty Attribute.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder seeded with the given Attribute's key and value.
         */
        public static Builder newBuilder(Attribute attribute) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(attribute);
        }

        /**
         * Mutable front for Attribute; copyOnWrite precedes every change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Attribute, Builder> implements AttributeOrBuilder {
            private Builder() {
                super(Attribute.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return ((Attribute) this.instance).getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return ((Attribute) this.instance).getKeyBytes();
            }

            /**
             * Chainable key setter; null throws.
             */
            public Builder setKey(String str) {
                copyOnWrite();
                ((Attribute) this.instance).setKey(str);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                ((Attribute) this.instance).clearKey();
                return this;
            }

            /**
             * Byte form of setKey; bytes must be valid UTF-8.
             */
            public Builder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                ((Attribute) this.instance).setKeyBytes(byteString);
                return this;
            }

            @Override
            public String getValue() {
                return ((Attribute) this.instance).getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return ((Attribute) this.instance).getValueBytes();
            }

            /**
             * Chainable value setter guarded by copyOnWrite.
             */
            public Builder setValue(String str) {
                copyOnWrite();
                ((Attribute) this.instance).setValue(str);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((Attribute) this.instance).clearValue();
                return this;
            }

            /**
             * Byte form of setValue with UTF-8 validation.
             */
            public Builder setValueBytes(ByteString byteString) {
                copyOnWrite();
                ((Attribute) this.instance).setValueBytes(byteString);
                return this;
            }
        }

        /**
         * Dispatches the library's requests for Attribute.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Attribute();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze, only strings.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    Attribute other = (Attribute) obj2;
                    // An empty string in either message counts as unset when merging.
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The registry in obj2 goes unused; Attribute has no nested messages.
                    CodedInputStream input = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag = field number << 3 | wire type
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // 10 is field 1 length-delimited; invalid UTF-8 throws.
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // 18 is field 2; a later occurrence replaces an earlier one.
                                this.value_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Unchecked wrap carrying the partial Attribute.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazy, double-checked parser creation locked on Attribute.class.
                    Parser<Attribute> parser = PARSER;
                    if (parser == null) {
                        synchronized (Attribute.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.key_.isEmpty()) {
                // Key "id" costs 1 + 1 + 2 = 4 bytes; an empty key adds nothing.
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Key then value, each only when non-empty, matching getSerializedSize.
            if (!this.key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!this.value_.isEmpty()) {
                output.writeString(2, getValue());
            }
        }

        static {
            // Shared frozen empty Attribute, created at class load.
            Attribute attribute = new Attribute();
            DEFAULT_INSTANCE = attribute;
            attribute.makeImmutable();
        }

        /**
         * The shared default with empty key and value.
         */
        public static Attribute getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same parser that GET_PARSER creates lazily.
         */
        public static Parser<Attribute> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Does nothing: none of these messages declares extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
