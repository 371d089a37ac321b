/*
 * Gives a stream of message change sets, a one-off lookup of a hunt's messages and a
 * fire-and-forget send.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Chat messages arrive as Transaction change sets. sendMessage stores and posts on its own.
 */
public interface ChatRepository {

    Observable<Transaction<ChatMessage>> getMessages();
    Single<List<ChatMessage>> findMessages(Hunt hunt);
    void sendMessage(ChatMessage chatMessage);
}
