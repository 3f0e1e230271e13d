// Stand-in for BadgeView's Badge interface (q.rorbin:badgeview is not served by the registry here).
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int number);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
