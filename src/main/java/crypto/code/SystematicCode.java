/*
 * Describes a code of length n and dimension k together with its Galois field, Goppa polynomial,
 * polynomial h and a binary matrix, and marks itself as systematic in the base class. The shorter
 * constructor derives the matrix from the field and Goppa polynomial through buildBinaryMatrix.
 * That method evaluates the inverse of the polynomial at every field element, combines power rows
 * into the Goppa check matrix, and unpacks each field element into m bit rows stored as packed
 * 32-bit words.
 */
package crypto.code;

import util.DateFormatter;

import algebra.BinaryMatrix;
import algebra.CodeParams;
import algebra.GaloisField;
import algebra.GoppaCode;
import algebra.Polynomial;

public class SystematicCode extends CodeBase
{

    /**
     * The codeLength
     */
    public final int codeLength;

    /**
     * The dimension
     */
    public final int dimension;

    /**
     * The galoisField
     */
    public final GaloisField galoisField;

    /**
     * The polynomialSet
     */
    public final GoppaCode polynomialSet;

    /**
     * The checkMatrix
     */
    public final Polynomial checkMatrix;

    /**
     * The systemMatrix
     */
    public final BinaryMatrix systemMatrix;

    public SystematicCode(int n, int k, GaloisField gf, GoppaCode gp, Polynomial h, String name)
    {
        // The matrix is computed before the delegating call, so the field and polynomial must
        // already be usable at that point.
        this(n, k, gf, gp, buildBinaryMatrix(gf, gp), h, name);
    }

    public SystematicCode(int n, int k, GaloisField gf, GoppaCode gp, BinaryMatrix systemMatrix, Polynomial h, String name)
    {
        super(true, name);
        codeLength = n;
        dimension = k;
        this.galoisField = gf;
        this.polynomialSet = gp;
        this.checkMatrix = h;
        this.systemMatrix = systemMatrix;
        new CodeParams(galoisField, polynomialSet);
    }

    /**
     * @param field Galois field
     * @param gp Goppa code polynomial
     * @return A binary matrix
     */
    private static BinaryMatrix buildBinaryMatrix(final GaloisField field, final GoppaCode gp)
    {
        final int degree, m, out;
        m = field.degree;
        degree = gp.coefficients.length - 1;
        // linearSize is the field size 2^m; with m = 4 there are 16 columns, one for each field
        // element.
        final int linearSize = 1 << m;
        // out is the degree t when the leading coefficient is non-zero, and -1 otherwise, in which
        // case the allocation below throws NegativeArraySizeException.
        out = gp.coefficients[degree] != 0 ? degree : -1;
        final int[][] goppaReversed = new int[out][linearSize];
        final int[][] matSummated = new int[out][linearSize];
        // first row: the polynomial evaluated at every field element
        for (int i = 0; i < linearSize; i++)
        {
            // Horner's rule computes sum = sum·i + c_j in the field, starting from the top
            // coefficient, which yields g(i) for element i.
            int sum = gp.coefficients[gp.degree];

            for (int j = gp.degree - 1; j >= 0; j--)
                sum = DateFormatter.multiply(sum, i, gp.field.polynomial) ^ gp.coefficients[j];

            // Row 0 holds the inverse of g(i) for each element i, so row p below ends up holding
            // i^p / g(i).
            matSummated[0][i] = field.inverse(sum);
        }

        // each further row is the previous one multiplied by the column's element
        for (int power = 1; power < out; power++)
            for (int i = 0; i < linearSize; i++)
                matSummated[power][i] = DateFormatter.multiply(matSummated[power - 1][i], i, field.polynomial);

        // Row r is the field sum, taken with XOR, over j ≤ r of coefficient g_{t-r+j} times power
        // row j; row 0 is therefore g_t / g(i).
        for (int row = 0; row < out; row++)
            for (int column = 0; column < linearSize; column++)
                for (int resultIdx = 0; resultIdx <= row; resultIdx++)
                    goppaReversed[row][column] ^=
                            DateFormatter.multiply(matSummated[resultIdx][column], gp.getCoefficient(resultIdx + out - row), field.polynomial);

        // spread each element over m bit rows, packing columns into 32-bit words
        final int[][] systematicGoppaMatrix = new int[out * m][(linearSize + 32 - 1) >>> 5];
        // Column i goes to word i/32 at bit i mod 32, so i = 37 lands in word 1 with mask 32.
        for (int i = 0; i < linearSize; i++)
        {
            final int word = i >>> 5, offset = 1 << (i & 0x1f);
            for (int outColumn = 0; outColumn < out; outColumn++)
            {
                final int number = goppaReversed[outColumn][i];
                for (int rowIdx = 0; rowIdx < m; rowIdx++)
                    if (((number >>> rowIdx) & 1) != 0)
                    {
                        // Bit rowIdx maps to row (outColumn+1)·m − rowIdx − 1, which puts the most
                        // significant bit first in each block of m rows; with m = 4, bit 0 of
                        // element row 0 lands in row 3.
                        systematicGoppaMatrix[(outColumn + 1) * m - rowIdx - 1][word] ^= offset;
                    }
            }
        }

        // The packed array has out·m rows, and the column count linearSize is passed alongside it.
        return new BinaryMatrix(linearSize, systematicGoppaMatrix);
    }
}
