package dates;

/**
 * A view that shows today's date.
 */
public interface DateLabelTarget {
    void updateDate();
}
