package prisanix

class GroupedLinkedMap<K, V> {
    private val sentinel: Node<K, V> = Node(null)
    private val nodesByKey: HashMap<K, Node<K, V>> = HashMap()

    /** Node of a circular doubly linked list; the sentinel links to itself. */
    private class Node<K, V>(val key: K?) {
        var values: ArrayList<V>? = null
        var prev: Node<K, V> = this
        var next: Node<K, V> = this
    }

    /**
     * Walks from sentinel.next back round to the sentinel, so an empty map prints "GroupedLinkedMap(
     * )". Each entry shows its key and value count, and a null values list counts as 0.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        var node = sentinel.next
        sb.append("GroupedLinkedMap( ")
        while (node != sentinel) {
            sb.append('{')
            sb.append(node.key)
            sb.append(':')
            sb.append(node.values?.size ?: 0)
            sb.append('}')
            node = node.next
            // The separator is added only when another node follows, so there is no trailing
            // comma.
            if (node != sentinel) {
                sb.append(", ")
            }
        }
        sb.append(" )")
        return sb.toString()
    }
}
