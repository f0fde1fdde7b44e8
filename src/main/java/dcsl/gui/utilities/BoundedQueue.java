/*
 * Keeps a queue of at most maxSize distinct elements in an ArrayDeque, with the oldest at the head
 * and the newest at the tail. Adding an element that is already present moves it to the tail
 * instead of storing it twice, and adding to a full queue evicts the head; the other Queue methods
 * delegate directly.
 */
package dcsl.gui.utilities;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

public class BoundedQueue<E> implements Queue<E>	{
	private int m_MaxSize;
	private final ArrayDeque<E> m_Queue;
	
	public BoundedQueue(final int maxSize){
		m_MaxSize = maxSize;
		m_Queue = new ArrayDeque<E>(maxSize);
	}
	
	public boolean add(E e) {
		// The existing copy is removed before the capacity check, so re-adding a present element
		// never evicts anything: with limit 3, [a,b,c] plus b gives [a,c,b], and then adding d
		// drops a, giving [c,b,d].
		m_Queue.removeLastOccurrence(e);
		if(m_Queue.size()+1 > m_MaxSize){
			m_Queue.removeFirst();	
		}
		m_Queue.addLast(e);
		return true;
	}

	public Iterator<E> descendingIterator(){
		return m_Queue.descendingIterator();
	}
	
	@Override
	public boolean addAll(Collection<? extends E> c) {
		boolean ok = false;
		final Object[] array = c.toArray();
		// Walks c backwards so that its first element is added last and ends up newest; with limit
		// 3, adding [a,b,c,d] gives [c,b,a].
		for(int i=array.length-1;i>=0;--i){
			ok |= add((E)array[i]);
		}
		return ok;
	}

	@Override
	public void clear() {
		m_Queue.clear();
	}

	@Override
	public boolean contains(Object o) {
		return m_Queue.contains(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return m_Queue.containsAll(c);
	}

	@Override
	public E element() {
		return m_Queue.element();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || m_Queue.equals(obj);
	}

	@Override
	public int hashCode() {
		return m_Queue.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return m_Queue.isEmpty();
	}

	@Override
	public Iterator<E> iterator() {
		return m_Queue.iterator();
	}

	@Override
	public boolean offer(E e) {
		return add(e);
	}

	@Override
	public E peek() {
		return m_Queue.peek();
	}

	@Override
	public E poll() {
		return m_Queue.poll();
	}

	@Override
	public E remove() {
		return m_Queue.remove();
	}

	@Override
	public boolean remove(Object o) {
		return m_Queue.remove(o);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return m_Queue.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		return m_Queue.retainAll(c);
	}

	@Override
	public int size() {
		return m_Queue.size();
	}

	@Override
	public Object[] toArray() {
		return m_Queue.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return m_Queue.toArray(a);
	}
}
