/*
 * Constant tables only, read by planets at body index 6 through venptr, venterms and venlrg. Each
 * long array is a flat run of amplitude, phase and frequency triples.
 */
package com.peldavo;

/**
 * Venus: heliocentric L, B and R in earthl's nine-series layout, VSOP87D terms of
 * 1000e-8 and above; venlrg holds each series' constant term.
 */
public class venl {
	public static long[] venL0 = {
		1353968, 559313320, 10213286, 89892, 530650048, 20426571, 5477, 441630653, 7860419,
		3456, 269964471, 11790629, 2372, 299377540, 3930210, 1317, 518668219, 26298, 1664,
		425018935, 1577344, 1438, 415745044, 9683595, 1201, 615357115, 30639857};
	public static long[] venL1 = {
		95708, 246424449, 10213286, 14445, 51624565, 20426571};
	public static long[] venL2 = {
		3891, 34514360, 10213286, 1338, 202011286, 20426571};
	public static long[] venB0 = {
		5923638, 26702776, 10213286, 40108, 114737178, 20426571, 32815, 314159265, 0, 1011,
		108946123, 30639857};
	public static long[] venB1 = {
		513348, 180364311, 10213286, 4380, 338615712, 20426571};
	public static long[] venB2 = {
		22378, 338509144, 10213286};
	public static long[] venR0 = {
		489824, 402151832, 10213286, 1658, 490206728, 20426571, 1632, 284548852, 7860419, 1378,
		112846591, 11790629};
	public static long[] venR1 = {
		34551, 89198711, 10213286};
	public static long[] venR2 = {
		1407, 506366395, 10213286};

	/**
	 * Longs per array, three per term, in venptr's order; venL0's 27 longs are nine terms.
	 */
	public static int[] venterms = {27,6,6,12,6,3,12,3,3};

	public static long[][] venptr = {venL0,venL1,venL2,venB0,venB1,venB2,venR0,venR1,venR2};

	/**
	 * Series constants in venptr's order, in radians for L and B and in AU for R; 10213.529 is the
	 * L1 constant.
	 */
	public static double[] venlrg = {3.17614666774, 10213.52943052898, 0.00054127076, 0.0, 0.00000199162, 0.00000281739, 0.72334820905, 0.0, 1.3059e-7};
}
