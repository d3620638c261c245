package app.subject.layout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import towin.pad.app.bean.SubjectLineBean;

/**
 * A class responsible for matching and linking subject items based on a mapping rule.
 */
public class SubjectLinkMatcher {


    /**
     * Callback interface for layout operations.
     */
    public interface LayoutCallback {
        /**
         * Called when subject items are linked.
         *
         * @param left  List of left subject layout items.
         * @param right List of right subject layout items.
         */
        void onLinked(List<SubjectLayoutItem> left, List<SubjectLayoutItem> right);

        /**
         * Creates a view for a subject item.
         *
         * @param value      The subject line content.
         * @param layoutItem The layout item container.
         * @param size       The number of items in the list the item belongs to.
         * @return The created view.
         */
        View createView(SubjectLineBean value, SubjectLayoutItem layoutItem, int size);
    }

    /**
     * Compares two subject layout items based on their random key in ascending order.
     *
     * @param re1 The first subject layout item.
     * @param re2 The second subject layout item.
     * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    public static int compareByRandomKey(SubjectLayoutItem re1, SubjectLayoutItem re2) {
        // Keys set by matchLinksWithShuffle are -1 or small non-negative values, so the
        // subtraction stays within int range.
        return re1.getRandomKey() - re2.getRandomKey();
    }

    /**
     * Compares two subject layout items based on their random key in ascending order.
     *
     * @param re1 The first subject layout item.
     * @param re2 The second subject layout item.
     * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    public static int compareByRandomKeyTie(SubjectLayoutItem re1, SubjectLayoutItem re2) {
        // Same ordering as compareByRandomKey, used for the right-hand list.
        return re1.getRandomKey() - re2.getRandomKey();
    }

    /**
     * Matches links based on a mapping string.
     *
     * @param relation    The mapping relationship string (e.g., "0-1,1-0").
     * @param elementsLeft   The list of left subject line items.
     * @param elementsRight      The list of right subject line items.
     * @param layoutCallback The layout callback to handle UI operations.
     */
    public void matchLinks(String relation, List<SubjectLineBean> elementsLeft, List<SubjectLineBean> elementsRight, LayoutCallback layoutCallback) {
        // Each item ends up with exactly one relative position: the index of its partner within
        // the other list, as that list is ordered here.
        Map<Integer, Integer> mapping = parseMapping(relation);
        int itemSize = elementsLeft.size() > elementsRight.size() ? elementsLeft.size() : elementsRight.size();

        // Bind views to left items
        List<SubjectLayoutItem> leftLayoutItems = new ArrayList<>();
        for (int i = 0; i < elementsLeft.size(); i++) {
            SubjectLayoutItem layoutItem = new SubjectLayoutItem();
            // createView runs before setIndex, so inside the callback the item's index is still
            // -1.
            View itemView = layoutCallback.createView(elementsLeft.get(i), layoutItem, elementsLeft.size());
            layoutItem.setView(itemView);
            layoutItem.setIndex(i);
            leftLayoutItems.add(layoutItem);
        }

        // Bind views to right items
        List<SubjectLayoutItem> rightLayoutItems = new ArrayList<>();
        for (int i = 0; i < elementsRight.size(); i++) {
            SubjectLayoutItem layoutItem = new SubjectLayoutItem();
            View itemView = layoutCallback.createView(elementsRight.get(i), layoutItem, elementsRight.size());
            layoutItem.setView(itemView);
            layoutItem.setIndex(i);
            rightLayoutItems.add(layoutItem);
        }

        // Match left items to right items based on the mapping
        for (int i = 0; i < leftLayoutItems.size(); i++) {
            SubjectLayoutItem layoutItem = leftLayoutItems.get(i);
            // The result is a position in rightLayoutItems, not a mapping value. Without sorting,
            // the two coincide.
            int matchedIndex = findMatchIndex(mapping, layoutItem.getIndex(), rightLayoutItems);
            layoutItem.addRelativePosition(matchedIndex);
        }

        // Match right items to left items based on the mapping
        for (int i = 0; i < rightLayoutItems.size(); i++) {
            SubjectLayoutItem layoutItem = rightLayoutItems.get(i);
            int matchedIndex = findReverseMatchIndex(mapping, layoutItem.getIndex(), leftLayoutItems);
            layoutItem.addRelativePosition(matchedIndex);
        }

        // Both lists reach onLinked in creation order, because this method does no sorting.
        layoutCallback.onLinked(leftLayoutItems, rightLayoutItems);
    }

    /**
     * Finds the index of the matched item based on the mapping rule.
     *
     * @param mapping        The mapping rule (e.g., {0=1, 1=0}).
     * @param currentIndex   The current index to find a match for.
     * @param layoutItems The list of subject layout items to search from.
     * @return The index of the matched item, or 0 if none matches.
     */
    public final int findMatchIndex(Map<Integer, Integer> mapping, int currentIndex, List<SubjectLayoutItem> layoutItems) {
        // mapping.get(currentIndex) is unboxed for the == comparison, so currentIndex must be a
        // key in mapping or a NullPointerException is thrown.
        for (int j = 0; j < layoutItems.size(); j++) {
            if (mapping.get(currentIndex) == layoutItems.get(j).getIndex()) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Finds the position of the item whose mapped value equals the given index.
     *
     * @param mapping      The mapping rule (e.g., {0=1, 1=0}).
     * @param currentIndex The index that must appear as a mapped value.
     * @param layoutItems  The list of subject layout items whose indices are mapping keys.
     * @return The position of the matched item, or 0 if none matches.
     */
    private int findReverseMatchIndex(Map<Integer, Integer> mapping, int currentIndex, List<SubjectLayoutItem> layoutItems) {
        for (int j = 0; j < layoutItems.size(); j++) {
            Integer value = mapping.get(layoutItems.get(j).getIndex());
            if (value != null && value == currentIndex) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Parses a mapping string (e.g., "0-1,1-2") into a map of key-value pairs.
     *
     * @param relation The mapping string to parse.
     * @return A map containing the parsed key-value pairs.
     */
    public final Map<Integer, Integer> parseMapping(String relation) {
        Map<Integer, Integer> map = new HashMap<>();
        // Each pair is read as its first and last character only, so keys and values must be
        // single digits. For example, "0-1,1-2" gives {0=1, 1=2}.
        String[] pairs = relation.split(",");
        for (String pair : pairs) {
            int key = Integer.parseInt(pair.substring(0, 1));
            int value = Integer.parseInt(pair.substring(pair.length() - 1));
            // If a key repeats, the last pair's value wins.
            map.put(key, value);
        }
        return map;
    }

    /**
     * Matches links with optional shuffling of items.
     *
     * @param relation    The mapping relationship string (e.g., "0-1,1-0").
     * @param elementsLeft   The list of left subject line items.
     * @param elementsRight      The list of right subject line items.
     * @param layoutCallback The layout callback to handle UI operations.
     * @param random      Whether to shuffle the items.
     */
    public void matchLinksWithShuffle(String relation, List<SubjectLineBean> elementsLeft, List<SubjectLineBean> elementsRight, LayoutCallback layoutCallback, boolean random) {
        Map<Integer, Integer> mapping = parseMapping(relation);
        // itemSize bounds the random keys. It is positive whenever a loop body runs, so nextInt
        // never receives 0.
        int itemSize = elementsLeft.size() > elementsRight.size() ? elementsLeft.size() : elementsRight.size();

        List<SubjectLayoutItem> layoutItemsA = new ArrayList<>();
        for (int i = 0; i < elementsLeft.size(); i++) {
            SubjectLayoutItem layoutItem = new SubjectLayoutItem();
            View itemView = layoutCallback.createView(elementsLeft.get(i), layoutItem, elementsLeft.size());
            layoutItem.setView(itemView);
            layoutItem.setIndex(i);
            if (random) {
                // Keys can repeat. List.sort is stable, so tied items keep their creation order.
                layoutItem.setRandomKey(new Random().nextInt(itemSize));
            }
            layoutItemsA.add(layoutItem);
        }

        if (random) {
            // Sorting must finish before linking, because linked positions refer to places in the
            // sorted lists.
            layoutItemsA.sort(SubjectLinkMatcher::compareByRandomKey);
        }

        List<SubjectLayoutItem> layoutItemsB = new ArrayList<>();
        for (int i = 0; i < elementsRight.size(); i++) {
            SubjectLayoutItem layoutItem = new SubjectLayoutItem();
            View itemView = layoutCallback.createView(elementsRight.get(i), layoutItem, elementsRight.size());
            layoutItem.setView(itemView);
            layoutItem.setIndex(i);
            if (random) {
                layoutItem.setRandomKey(new Random().nextInt(itemSize));
            }
            layoutItemsB.add(layoutItem);
        }

        if (random) {
            layoutItemsB.sort(SubjectLinkMatcher::compareByRandomKeyTie);
        }

        // Example: with mapping {0=1, 1=0} and list B sorted to [index 1, index 0], A's item 0
        // links to position 0 and item 1 to position 1.
        for (int i = 0; i < layoutItemsA.size(); i++) {
            SubjectLayoutItem layoutItem = layoutItemsA.get(i);
            layoutItem.addRelativePosition(findMatchIndex(mapping, layoutItem.getIndex(), layoutItemsB));
        }

        for (int i = 0; i < layoutItemsB.size(); i++) {
            SubjectLayoutItem layoutItem = layoutItemsB.get(i);
            layoutItem.addRelativePosition(findReverseMatchIndex(mapping, layoutItem.getIndex(), layoutItemsA));
        }

        layoutCallback.onLinked(layoutItemsA, layoutItemsB);
    }

    /**
     * Binds views to the provided other items.
     *
     * @param otherItemsA    The list of other items for group A.
     * @param otherItemsB    The list of other items for group B.
     * @param subjectsA      The list of subject lines for group A.
     * @param subjectsB      The list of subject lines for group B.
     * @param layoutCallback The layout callback to handle UI operations.
     */
    public void bindViews(List<SubjectLayoutItem> otherItemsA, List<SubjectLayoutItem> otherItemsB, List<SubjectLineBean> subjectsA, List<SubjectLineBean> subjectsB, LayoutCallback layoutCallback) {
        // Bind views to items in group A
        for (int i = 0; i < otherItemsA.size(); i++) {
            SubjectLayoutItem item = otherItemsA.get(i);
            // Items keep their stored order, and each index must be a valid position in subjectsA.
            // The size passed is the full subjectsA size.
            View itemView = layoutCallback.createView(subjectsA.get(item.getIndex()), item, subjectsA.size());
            item.setView(itemView);
        }

        // Bind views to items in group B
        for (int i = 0; i < otherItemsB.size(); i++) {
            SubjectLayoutItem item = otherItemsB.get(i);
            View itemView = layoutCallback.createView(subjectsB.get(item.getIndex()), item, subjectsB.size());
            item.setView(itemView);
        }

        layoutCallback.onLinked(otherItemsA, otherItemsB);
    }
}
