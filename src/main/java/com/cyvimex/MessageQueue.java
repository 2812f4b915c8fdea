package com.cyvimex;

import java.util.ArrayList;
import java.util.List;

import message.Message;

/**
 * Keeps Message items in an unsynchronized list; add, remove and clear return that same live list,
 * and remove and clear release each item they drop.
 */
public class MessageQueue {

    // 消息队列
    private List<Message> items = new ArrayList<>();

    public static class  Slot {

        private int value;

        private Slot() {}
    };

    public List<Message> add(Message item) {
        items.add(item);
        return items;
    }

    public List<Message> getItems() {
        return items;
    }

    /**
     * Returns null when the list is empty.
     */
    public Message getLast() {

        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(items.size() - 1);
    }

    /**
     * Sums each item's length as an int, e.g. lengths 3 and 5 give 8; an empty list gives 0.
     */
    public int getTotal() {

        int total = 0;
        for (Message item : items) {
            total += item.length;
        }
        return total;
    }

    public List<Message> clear() {

        for (Message item : items) {
            item.release();
        }
        items.clear();
        return items;
    }

    public List<Message> remove(Message item) {
        items.remove(item);
        item.release();
        return items;
    }


}
