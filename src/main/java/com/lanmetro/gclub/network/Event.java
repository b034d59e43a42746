package com.lanmetro.gclub.network;

import com.lanmetro.gclub.model.ServiceTagItem;

import java.util.ArrayList;

/**
 * Events posted on the EventBus between screens.
 */
public class Event {

    /**
     * A payment finished successfully.
     */
    public static class PaySuccess {
    }

    /**
     * An office preorder was paid.
     */
    public static class OfficePreorderPaySuccess {
    }

    /**
     * The cart changed; begin asks listeners to reload it.
     */
    public static class UpdateCar {
        private final boolean begin;

        public UpdateCar(boolean begin) {
            this.begin = begin;
        }

        public boolean isBegin() {
            return begin;
        }
    }

    /**
     * A store order changed; status is the state it moved to.
     */
    public static class RefreshOrderStatus {
        public final String status;

        public RefreshOrderStatus(String status) {
            this.status = status;
        }
    }

    /**
     * A post's like or comment counts changed.
     */
    public static class TopicCommentLikeUpdateEvent {
        private final int topicId;
        private final int comments;
        private final int likes;
        private final boolean liked;

        public TopicCommentLikeUpdateEvent(int topicId, int comments, int likes, boolean liked) {
            this.topicId = topicId;
            this.comments = comments;
            this.likes = likes;
            this.liked = liked;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getComments() {
            return comments;
        }

        public int getLikes() {
            return likes;
        }

        public boolean isLiked() {
            return liked;
        }
    }

    /**
     * The user switched to another community project.
     */
    public static class ChangeProject {
    }

    /**
     * The user signed up for an activity with this phone number.
     */
    public static class ActiveLoginEvent {
        private final String tel;

        public ActiveLoginEvent(String tel) {
            this.tel = tel;
        }

        public String getTel() {
            return tel;
        }
    }

    /**
     * The user started or stopped following a group.
     */
    public static class WatchGroup {
    }

    /**
     * The surround tab was opened for this shop type ("" for all).
     */
    public static class OnSelectSurroundType {
        public final String type;

        public OnSelectSurroundType(String type) {
            this.type = type;
        }
    }

    /**
     * A new post was published.
     */
    public static class PublishTopic {
    }

    /**
     * A post was sent; topic lists refresh.
     */
    public static class TopicPostEvent {
    }

    /**
     * A new group was created.
     */
    public static class NewGroupEvent {
    }

    /**
     * The user logged out.
     */
    public static class LogoutEvent {
    }

    /**
     * The service tags the user picked.
     */
    public static class SelectedTags {
        public final ArrayList<ServiceTagItem> tags;

        public SelectedTags(ArrayList<ServiceTagItem> tags) {
            this.tags = tags;
        }
    }

    /**
     * A store order was created from the cart.
     */
    public static class CreateOrder {
    }

    /**
     * A delivery company was chosen: its name and type code.
     */
    public static class DeliverySelectEvent {
        private final String name;
        private final String type;

        public DeliverySelectEvent(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
