/*
 * Fills ChatView's four injected fields from Dagger providers. The constructor, or create, stores
 * one provider per field. injectMembers then calls get on each provider and assigns the results.
 * The static inject methods each set a single field from the provider passed in, and whether
 * repeated calls share instances depends on that provider.
 */
package ee.galrazo.app.android.application.chat;

import dagger.MembersInjector;

import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;

import javax.inject.Provider;

public final class ChatView_MembersInjector implements MembersInjector<ChatView> {
  private final Provider<Formatter> formatterProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<HuntRepository> huntRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ChatView_MembersInjector(
      Provider<Formatter> formatterProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when assertions are enabled, so otherwise a null provider is first
    // noticed when injectMembers calls get on it.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert huntRepositoryProvider != null;
    this.huntRepositoryProvider = huntRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ChatView> create(
      Provider<Formatter> formatterProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<HuntRepository> huntRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChatView_MembersInjector(
        formatterProvider, chatRepositoryProvider, huntRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatView instance) {
    // A null view is rejected up front rather than failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls values from all four providers and overwrites whatever the view already
    // held.
    instance.formatter = formatterProvider.get();
    instance.chatRepository = chatRepositoryProvider.get();
    instance.huntRepository = huntRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check the instance for null.
   */
  public static void injectFormatter(ChatView instance, Provider<Formatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectChatRepository(
      ChatView instance, Provider<ChatRepository> chatRepositoryProvider) {
    instance.chatRepository = chatRepositoryProvider.get();
  }

  public static void injectHuntRepository(
      ChatView instance, Provider<HuntRepository> huntRepositoryProvider) {
    instance.huntRepository = huntRepositoryProvider.get();
  }

  public static void injectUserRepository(
      ChatView instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
