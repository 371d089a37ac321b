/*
 * Keeps chat messages in a local SQLite table and syncs them with the server through Retrofit.
 * Each local write goes through ChatMessageTable, and the Transaction it returns is pushed on a
 * shared subject. getMessages subscribers therefore get the whole stored table as created rows
 * first, then each later change. findMessages fetches messages newer than the sync mark held in
 * DeviceSettings, advances that mark and stores the messages. sendMessage stores a message locally
 * and, unless it is special, posts it and stores it again with pending cleared.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ee.galrazo.app.android.infrastructure.gson.ChatMessageJsonSerializer;
import ee.galrazo.app.android.infrastructure.sqlite.ChatMessageTable;
import ee.galrazo.app.android.infrastructure.sqlite.DatabaseHelper;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.Transaction;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RetrofitChatRepository implements ChatRepository {

    /**
     * Serialized because findMessages and sendMessage push from io threads; PublishSubject keeps
     * no history, which is why getMessages prepends a database snapshot.
     */
    private final Subject<Transaction<ChatMessage>> messagesSubject = PublishSubject.<Transaction<ChatMessage>>create().toSerialized();

    private final ChatService chatService;
    private final DeviceSettings deviceSettings;
    private final Gson gson;
    private final SQLiteDatabase db;

    public RetrofitChatRepository(Retrofit retrofit,
                                  DeviceSettings deviceSettings,
                                  Gson gson,
                                  DatabaseHelper databaseHelper) {
        this.chatService = retrofit.create(ChatService.class);
        this.deviceSettings = deviceSettings;
        this.gson = gson;
        // One writable handle, held for the repository's lifetime and used from io threads.
        this.db = databaseHelper.getWritableDatabase();
    }

    @Override
    public Observable<Transaction<ChatMessage>> getMessages() {
        // The snapshot query runs on io; both snapshot and live transactions are delivered on the
        // main thread.
        return this.messagesSubject
                .startWith(Single
                        .fromCallable(new Callable<Transaction<ChatMessage>>() {
                            @Override
                            public Transaction<ChatMessage> call() throws Exception {
                                return Transaction.createCreated(ChatMessageTable.query(db));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .toObservable())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<ChatMessage>> findMessages(Hunt hunt) {
        return this.chatService
                .getMessages(hunt.code(), this.deviceSettings.getLastChatMessageSync())
                .map(new Function<JsonElement, List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> apply(JsonElement jsonElement) throws Exception {
                        List<ChatMessage> messages = new ArrayList<>();

                        // A non-object body leaves the list empty and skips both the write and the
                        // notification.
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement data = jsonObject.get("huntingMessage");

                            // The server may send one message as an object or several as an array;
                            // any other "huntingMessage" value leaves the list empty.
                            if (data.isJsonObject()) {
                                messages.add(gson.fromJson(data, ChatMessage.class));
                            } else if (data.isJsonArray()) {
                                messages.addAll(gson.fromJson(data,
                                        ChatMessageJsonSerializer.CHAT_MESSAGE_LIST_TYPE));
                            }

                            // The new mark is the largest createdAt received, e.g. 100, 250, 180
                            // gives 250; an empty result keeps the old mark.
                            if (messages.size() > 0) {
                                long lastSync = 0;

                                for (ChatMessage message : messages) {
                                    if (message.createdAt() > lastSync)
                                        lastSync = message.createdAt();
                                }

                                deviceSettings.setLastChatMessageSync(lastSync);
                            }

                            // Runs even for an empty list, so subscribers still receive a
                            // transaction.
                            Transaction<ChatMessage> transaction =
                                    ChatMessageTable.put(db, messages);
                            messagesSubject.onNext(transaction);
                        }

                        return messages;
                    }
                })
                .retryWhen(new RetryFunction())
                .toSingle(Collections.<ChatMessage>emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void sendMessage(final ChatMessage chatMessage) {
        // The local write shared by both branches; nothing runs until one branch subscribes.
        Completable completable = Completable
                .fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        Transaction<ChatMessage> transaction =
                                ChatMessageTable.put(db, chatMessage);
                        messagesSubject.onNext(transaction);
                    }
                });

        // Special messages never reach the server; resetting the mark to 0 makes the next
        // findMessages fetch from time 0.
        if (chatMessage.isSpecialMessage()) {
            this.deviceSettings.setLastChatMessageSync(0);

            completable
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } else {
            // retryWhen resubscribes the whole chain, so each retry repeats the local write before
            // posting again.
            completable
                    .andThen(this.chatService.postMessage(chatMessage))
                    .andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Exception {
                            // After a successful post, the message is stored again with pending
                            // false and that transaction is published.
                            Transaction<ChatMessage> transaction =
                                    ChatMessageTable.put(db, ChatMessage.createWithPending(chatMessage, false));
                            messagesSubject.onNext(transaction);
                        }
                    }))
                    .retryWhen(new RetryFunction())
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    private interface ChatService {

        /**
         * pin receives the hunt code and time the sync mark, both passed by findMessages.
         */
        @GET("msg/{pin}/{time}")
        Maybe<JsonElement> getMessages(@Path("pin") String pin,
                                       @Path("time") long time);

        @POST("msg")
        Completable postMessage(@Body ChatMessage message);
    }
}
