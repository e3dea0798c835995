package event;

/**
 * Posted after a comment is liked or unliked, with its new like count and like id.
 */
public class CommentLikeEvent {
    private int likes;
    private boolean liked;
    private int likeId;

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }
}
