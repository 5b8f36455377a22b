/*
 * Holds a message processor that stays null until assigned.
 */
package messaging;

public final class MessagingModule {
  public iam.MessageProcessor processor;
}
