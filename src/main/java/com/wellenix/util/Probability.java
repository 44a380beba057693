/*
 * Weighted random choice over keys. put and remove keep a list and a key map in step, and compute
 * turns the weights into running totals in list order. A caller draws a number below getWeightSum
 * and passes it to ByteValue, IntegerValue or ObjectValue, which pick the first entry whose
 * running total exceeds it. compute must run after the last put or remove, since running totals
 * and weightSum change only there.
 */
package com.wellenix.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述类： 概率工具类<br/>
 */
public class Probability<K> {
	
	/**
	 * List order fixes the order of the running totals, and the map serves duplicate checks and
	 * removal by key.
	 */
	private List<Entry<K>> list = new ArrayList<Entry<K>>();
	
	private Map<K, Entry<K>> map = new HashMap<K, Entry<K>>();
	
	private int weightSum = 0;
	
	public Probability() {
		
	}
	
	public void put(K key, int weight) {
		// Non-positive weights and keys already present are ignored, so the first weight given for
		// a key stays.
		if(weight > 0 && !map.containsKey(key)) {
			Entry<K> e = new Entry<K>(key, weight);
			list.add(e);
			map.put(key, e);
		}
	}
	
	public void remove(K key) {
		if (map.containsKey(key)) {
			// Entry does not override equals, so the list removes by identity the same entry the
			// map held.
			list.remove(map.remove(key));
		}
	}
	
	public void compute() {
		Iterator<Entry<K>> itr = list.iterator();
		Entry<K> _next = null;
		int _weightSum = 0;
		while(itr.hasNext()) {
			_next = itr.next();
			_weightSum += _next.weight;
			// Weights 20, 20, 30, 30 give running totals 20, 40, 70, 100 and a weightSum of 100.
			_next.weightNum = _weightSum;
		}
		weightSum = _weightSum;
	}
	
	public List<Entry<K>> getProbabilityList() {
		// This is the internal list itself, not a copy.
		return list;
	}
	
	public int getWeightSum() {
		return weightSum;
	}
	
	public int size() {
		return list.size();
	}
	
	public void clear() {
		list.clear();
		map.clear();
	}
	
	public static class Entry<K> {
		private final K key;		//顺序号
		private final int weight;	//权重
		private int weightNum;		//累计权重
		
		public Entry(K _k, int _v) {
			key = _k;
			weight = _v;
			// Until compute runs, weightNum is just the entry's own weight.
			weightNum = _v;
		}
		
		public K getKey() {
			return key;
		}
		
		public int getWeightNum() {
			return weightNum;
		}
		
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			
			sb.append("{id:").append(key).append(",");
			sb.append("weight:").append(weight).append(",");
			sb.append("weightNum:").append(weightNum).append("}");
			
			return sb.toString();
		}
		
	}
	
	public static void main(String[] args) {
		Probability<Integer> tool = new Probability<Integer>();
		
		tool.put(1, 10);
		tool.put(2, 200);
		tool.put(3, 300);
		tool.put(4, 500);
		tool.put(5, 3090);
		tool.put(6, 14000);
		tool.put(7, 25000);
		tool.put(8, 19000);
		tool.put(9, 90000);
		tool.put(10, 1200);
		tool.compute();
		
		List<Entry<Integer>> probabilityList = tool.getProbabilityList();
		System.out.println(probabilityList);
		int weightSum = tool.getWeightSum();
		System.out.println(weightSum);
		
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// Draws weightSum samples, counts the key each one falls to and prints the counts. It then
		// removes four keys, recomputes and repeats.
		for(int index = 0; index < weightSum; index++) {
			int rand = MathUtil.randomInt(weightSum);
			for(Entry<Integer> entry : probabilityList) {
				if(rand < entry.getWeightNum()) {
					if(map.containsKey(entry.getKey())) {
						Integer val = map.get(entry.getKey());
						map.put(entry.getKey(), 1 + val);
					} else {
						map.put(entry.getKey(), 1);
					}
					break;
				}
			}
		}
		System.out.println(map);
		
		tool.remove(2);
		tool.remove(5);
		tool.remove(7);
		tool.remove(9);
		tool.compute();
		
		List<Entry<Integer>> probabilityList1 = tool.getProbabilityList();
		System.out.println(probabilityList1);
		int weightSum1 = tool.getWeightSum();
		System.out.println(weightSum1);
		
		Map<Integer, Integer> map1 = new HashMap<Integer, Integer>();
		for(int index = 0; index < weightSum1; index++) {
			int rand = MathUtil.randomInt(weightSum1);
			for(Entry<Integer> entry : probabilityList1) {
				if(rand < entry.getWeightNum()) {
					if(map1.containsKey(entry.getKey())) {
						Integer val = map1.get(entry.getKey());
						map1.put(entry.getKey(), 1 + val);
					} else {
						map1.put(entry.getKey(), 1);
					}
					break;
				}
			}
		}
		System.out.println(map1);
		
	}
	public static byte ByteValue(Probability<Byte> tool,int weightRand){
		Entry<Byte> returnEntry=null;
		for(Entry<Byte> entry : tool.getProbabilityList()) {
			returnEntry=entry;
			// With totals 20, 40, 70, 100, a weightRand of 45 picks the third entry. A weightRand
			// at or above the last total falls through to the last entry. The table needs at least
			// one entry, or returnEntry stays null.
			if(weightRand < entry.getWeightNum()) {
				break;
			}
		}		
		return returnEntry.getKey();	
	}
	public static int IntegerValue(Probability<Integer> tool,int weightRand){
		Entry<Integer> returnEntry=null;
		for(Entry<Integer> entry : tool.getProbabilityList()) {
			returnEntry=entry;
			if(weightRand < entry.getWeightNum()) {
				break;
			}
		}		
		return returnEntry.getKey();		
	}
	public static <T>T ObjectValue(Probability<T> tool,int weightRand){
		Entry<T> returnEntry=null;
		for(Entry<T> entry : tool.getProbabilityList()) {
			returnEntry=entry;
			if(weightRand < entry.getWeightNum()) {
				break;
			}
		}		
		return returnEntry.getKey();		
	}
	
}
