/*
 * Immutable chat message tied to a hunt by its code. It is built through AutoValue and passed
 * between Android components as a Parcelable. Factory methods give new messages a random UUID and
 * the current time. Copy helpers rebuild an existing message with one flag changed, because
 * instances cannot be modified. Three fixed texts mark system events, and the is...Message checks
 * recognise them only by exact text comparison.
 */
package ee.galrazo.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import ee.galrazo.app.android.utils.ParcelUtils;

import java.util.UUID;

@AutoValue
public abstract class ChatMessage implements Parcelable {

    /**
     * Sentinel texts for special messages, told apart only by their exact content. If one changes,
     * messages stored or received with the old text no longer match isSpecialMessage.
     */
    private static final String MESSAGE_LEAVE_HUNT = " - ";
    private static final String MESSAGE_DESTROY_HUNT = " -- ";
    private static final String MESSAGE_HUNT_DESTROYED = " --- ";

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.ClassLoaderCreator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public ChatMessage createFromParcel(Parcel source, ClassLoader loader) {
            // Reads fields in the order writeToParcel writes them: id, hunt code, the embedded
            // user, time, text, then the three flags. Reordering either side corrupts every field
            // after the change.
            return ChatMessage.create(
                    source.readString(),
                    source.readString(),
                    User.CREATOR.createFromParcel(source),
                    source.readLong(),
                    source.readString(),
                    ParcelUtils.readBoolean(source),
                    ParcelUtils.readBoolean(source),
                    ParcelUtils.readBoolean(source)
            );
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    public abstract String id();
    public abstract String huntCode();
    public abstract User user();
    public abstract long createdAt();
    public abstract String text();
    public abstract boolean currentUser();
    public abstract boolean pending();
    public abstract boolean read();

    /**
     * True when the text equals any of the three sentinels. TextUtils.equals returns false for a
     * null text rather than throwing.
     */
    public boolean isSpecialMessage() {
        return isLeaveHuntMessage() || isDestroyHuntMessage() || isHuntDestroyedMessage();
    }

    public boolean isLeaveHuntMessage() {
        return TextUtils.equals(MESSAGE_LEAVE_HUNT, text());
    }

    public boolean isDestroyHuntMessage() {
        return TextUtils.equals(MESSAGE_DESTROY_HUNT, text());
    }

    public boolean isHuntDestroyedMessage() {
        return TextUtils.equals(MESSAGE_HUNT_DESTROYED, text());
    }

    /**
     * Builds a message typed by the local user. It gets a fresh id, the hunt's code and an
     * epoch-millisecond timestamp, and is marked as from the current user, pending and read.
     */
    public static ChatMessage createForSend(Hunt hunt, User user, String text) {
        return ChatMessage.create(
                UUID.randomUUID().toString(),
                hunt.code(),
                user,
                System.currentTimeMillis(),
                text,
                true,
                true,
                true
        );
    }

    /**
     * Returns a copy with only pending replaced. Id, createdAt and every other field are carried
     * over unchanged.
     */
    public static ChatMessage createWithPending(ChatMessage message, boolean pending) {
        return ChatMessage.create(
                message.id(),
                message.huntCode(),
                message.user(),
                message.createdAt(),
                message.text(),
                message.currentUser(),
                pending,
                message.read()
        );
    }

    /**
     * Same copy pattern as createWithPending, replacing only the currentUser flag.
     */
    public static ChatMessage createWithCurrentUser(ChatMessage message, boolean currentUser) {
        return ChatMessage.create(
                message.id(),
                message.huntCode(),
                message.user(),
                message.createdAt(),
                message.text(),
                currentUser,
                message.pending(),
                message.read()
        );
    }

    /**
     * System message with User.NULL as sender, flagged as from the current user, not pending and
     * read.
     */
    public static ChatMessage createLeaveHuntMessage(Hunt hunt) {
        return ChatMessage.create(
                UUID.randomUUID().toString(),
                hunt.code(),
                User.NULL,
                System.currentTimeMillis(),
                MESSAGE_LEAVE_HUNT,
                true,
                false,
                true
        );
    }

    /**
     * Identical to createLeaveHuntMessage except for the sentinel text.
     */
    public static ChatMessage createDestroyHuntMessage(Hunt hunt) {
        return ChatMessage.create(
                UUID.randomUUID().toString(),
                hunt.code(),
                User.NULL,
                System.currentTimeMillis(),
                MESSAGE_DESTROY_HUNT,
                true,
                false,
                true
        );
    }

    /**
     * Unlike the two factories above, the sender is the hunt's owner and currentUser is false.
     */
    public static ChatMessage createHuntDestroyedMessage(Hunt hunt) {
        return ChatMessage.create(
                UUID.randomUUID().toString(),
                hunt.code(),
                hunt.user(),
                System.currentTimeMillis(),
                MESSAGE_HUNT_DESTROYED,
                false,
                false,
                true
        );
    }

    public static ChatMessage create(
            String id,
            String huntCode,
            User user,
            long createdAt,
            String text,
            boolean currentUser,
            boolean pending,
            boolean read
    ) {
        return new AutoValue_ChatMessage(id, huntCode, user, createdAt, text, currentUser, pending, read);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with CREATOR. The user is written inline through its own
     * writeToParcel, not as a nested parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(huntCode());
        user().writeToParcel(dest, flags);
        dest.writeLong(createdAt());
        dest.writeString(text());
        ParcelUtils.writeBoolean(currentUser(), dest);
        ParcelUtils.writeBoolean(pending(), dest);
        ParcelUtils.writeBoolean(read(), dest);
    }
}
