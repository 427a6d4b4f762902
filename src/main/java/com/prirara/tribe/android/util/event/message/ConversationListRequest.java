/*
 * An empty class with no fields; an instance carries no data beyond its type.
 */
package com.prirara.tribe.android.util.event.message;

public class ConversationListRequest
{
}
